package com.renlavan.xunbaozle.config;

/**
 * Hands back the bytes it is given; the hidden strings stay undecoded.
 */
final class DesCipher {
    static byte[] decrypt(byte[] data) {
        return data;
    }
}
