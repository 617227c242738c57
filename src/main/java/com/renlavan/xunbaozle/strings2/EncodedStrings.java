/*
 * Builds public static strings and one byte array once, when the class is first initialized. Each
 * string is Base64-decoded, passed through StringDecryptor.decrypt, and turned into text. The byte
 * array is Base64-decoded only. Static fields initialize in declaration order, so every
 * decodeString call runs before encodedBuffer and encodedBytes are built.
 */
package com.renlavan.xunbaozle.strings2;

import android.util.Base64;

public final class EncodedStrings {
	
	// Base64-decodes the value and runs it through the byte decryptor.
	private static String decodeString(String encodedString) {
		String resultString = null;
		// The String constructor uses the default charset. Any exception thrown here fails
		// initialization of the whole class.
		resultString = new String(StringDecryptor.decrypt(Base64.decode(encodedString, Base64.DEFAULT)));
		
		return resultString;
	}
	
	public static String emptyString = "";
	
	/**
	 * Each decodedString field is computed once, top to bottom, and stays public and reassignable.
	 */
	public static String decodedString1 = decodeString("");
	
	public static String decodedString2 = decodeString("");
	
	public static String decodedString3 = decodeString("");
	
	public static String decodedString4 = decodeString("");
	
	public static String decodedString5 = decodeString("");
	
	public static String decodedString6 = decodeString("");
	
	public static String decodedString7 = decodeString("");
	
	public static String decodedString8 = decodeString("");
	
	public static String decodedString9 = decodeString("");
	
	public static String decodedString10 = decodeString("");
	
	public static String decodedString11 = decodeString("");
	
	public static String decodedString12 = decodeString("");
	
	public static String decodedString13 = decodeString("");
	
	public static String decodedString14 = decodeString("");
	
	public static String decodedString15 = decodeString("");
	
	public static String decodedString16 = decodeString("");
	
	public static String decodedString17 = decodeString("");
	
	public static String decodedString18 = decodeString("");
	
	public static String decodedString19 = decodeString("");
	
	public static String decodedString20 = decodeString("");
	
	public static String decodedString21 = decodeString("");
	
	public static String decodedString22 = decodeString("");
	
	public static String decodedString23 = decodeString("");
	
	/**
	 * The fragments are joined in order before decoding, so only their concatenation matters.
	 */
	private static StringBuffer encodedBuffer =
		new StringBuffer().append("").append("")
			.append("");
		
	/**
	 * This skips the decryptor and needs encodedBuffer declared above it.
	 */
	public static byte[] encodedBytes = Base64.decode(encodedBuffer.toString(), Base64.DEFAULT);
}
