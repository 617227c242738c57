package com.renlavan.xunbaozle.strings2;

/**
 * Hands back the bytes it is given; the hidden strings stay undecoded.
 */
final class StringDecryptor {
    static byte[] decrypt(byte[] data) {
        return data;
    }
}
