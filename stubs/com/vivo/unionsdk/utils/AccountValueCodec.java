/*
 * Small replacement for the union SDK's encode / decode pair of the stored account values (Base64 of
 * the UTF-8 text).
 */
package com.vivo.unionsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class AccountValueCodec {
    private AccountValueCodec() {
    }

    /** Encodes a stored value; null stays null. */
    public static String encode(String value) {
        return value == null ? null
                : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes a stored value; null stays null. */
    public static String decode(String value) {
        return value == null ? null
                : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
