package com.renlavan.xunbaozle.strings;

/**
 * Hands back the bytes it is given; the hidden strings stay undecoded.
 */
final class ByteDecoder {
    static byte[] decode(byte[] data) {
        return data;
    }
}
