/*
 * Holds string constants built once during class initialization by Base64-decoding text and
 * passing it through DesCipher, plus one byte array that is only Base64-decoded from text
 * assembled in a StringBuffer. Callers read the public static fields directly.
 */
package com.renlavan.xunbaozle.config;

import android.util.Base64;

public final class StringConstants {
    /**
     * If decoding or decryption throws here, class initialization fails and every later access to
     * this class errors.
     */
    public static String stringY = decodeText("");
    /**
     * Unlike its neighbours, this is a plain literal with no decoding.
     */
    public static String blank = "";
    public static String stringV = decodeText("");
    public static String stringW = decodeText("");
    public static String stringX = decodeText("");
    public static String stringK = decodeText("");
    public static String stringL = decodeText("");
    public static String stringM = decodeText("");
    public static String stringN = decodeText("");
    public static String stringO = decodeText("");
    public static String stringP = decodeText("");
    public static String stringQ = decodeText("");
    public static String stringR = decodeText("");
    public static String stringS = decodeText("");
    public static String stringT = decodeText("");
    public static String stringU = decodeText("");
    public static String stringI = decodeText("");
    public static String stringJ = decodeText("");
    public static String stringC = decodeText("");
    public static String stringD = decodeText("");
    public static String stringE = decodeText("");
    public static String stringF = decodeText("");
    public static String stringG = decodeText("");
    public static String stringH = decodeText("");
    public static String stringB = decodeText("");
    /**
     * Static fields initialize in textual order, so this must stay above decodedBytes, which reads
     * it; declared below, it would still be null there.
     */
    private static StringBuffer tmpSb = new StringBuffer()
            .append("")
            .append("")
            .append("")
            ;

    // Base64-decodes the text, then decrypts the bytes.
    private static String decodeText(String encodedText) {
        // The decrypted bytes become a String using the platform default charset.
        return new String(DesCipher.decrypt(Base64.decode(encodedText, Base64.DEFAULT)));
    }

    /**
     * These bytes skip DesCipher, unlike the string fields.
     */
    public static byte[] decodedBytes = Base64.decode(tmpSb.toString(), Base64.DEFAULT);
}
