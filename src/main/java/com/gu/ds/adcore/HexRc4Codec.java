/*
 * fromHex returns the UTF-8 bytes of its text as written, and rc4Crypt returns the very array it
 * was given without reading key.
 */
package com.gu.ds.adcore;

import java.nio.charset.StandardCharsets;

/**
 * Placeholder for the codec behind StringDecoder: the project's strings stay hidden, so it lets
 * each token through unchanged (decode("98") is "98") and decodes nothing.
 */
public final class HexRc4Codec {
    private HexRc4Codec() {
    }

    public static byte[] rc4Crypt(byte[] data, String key) {
        return data;
    }

    public static byte[] fromHex(String hex) {
        return hex.getBytes(StandardCharsets.UTF_8);
    }
}
