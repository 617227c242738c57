/*
 * Provides static string constants, each made at class load by Base64-decoding a literal, passing
 * the bytes through ByteDecoder.decode and building a String, plus a public byte array decoded
 * from three joined pieces.
 */
package com.renlavan.xunbaozle.strings;

import android.util.Base64;

public final class EncodedStrings {
    public static String valueA = "";
    /**
     * Decoding runs once, during static initialization; if Base64.decode rejects the input or
     * ByteDecoder throws, class loading fails and every field becomes unreachable.
     */
    public static String valueB = decodeString("");
    public static String valueC = decodeString("");
    public static String valueD3 = decodeString("");
    public static String valueE = decodeString("");
    public static String valueF = decodeString("");
    public static String valueG = decodeString("");
    public static String valueH = decodeString("");
    public static String valueI = decodeString("");
    public static String valueJ = decodeString("");
    public static String valueK = decodeString("");
    public static String valueL = decodeString("");
    public static String valueM = decodeString("");
    public static String valueN = decodeString("");
    public static String valueO = decodeString("");
    public static String valueP = decodeString("");
    public static String valueQ = decodeString("");
    public static String valueR = decodeString("");
    public static String valueS = decodeString("");
    public static String valueT = decodeString("");
    public static String valueU = decodeString("");
    public static String valueV = decodeString("");
    public static String valueW = decodeString("");
    public static String valueX = decodeString("");
    /**
     * Must stay declared above decodedBytes, since static initializers run in source order and
     * decodedBytes reads this buffer.
     */
    private static StringBuffer encodedData = new StringBuffer()
            .append("")
            .append("")
            .append("");

    public static byte[] decodedBytes = Base64.decode(EncodedStrings.encodedData.toString(), Base64.DEFAULT);

    // Base64-decodes the value, then runs it through the byte decoder
    private static String decodeString(String encodedValue) {
        // new String(byte[]) uses the platform default charset to turn the decoded bytes into
        // text.
        return new String(ByteDecoder.decode(Base64.decode(encodedValue, Base64.DEFAULT)));
    }
}
