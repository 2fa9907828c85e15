/*
 * Produces fixed-length random strings drawn from 62 letters and digits.
 */
package com.garteren.android.localapp.utils;

import java.util.Random;

/**
 * Random strings of letters and digits, e.g. request ids for the log.
 */
public class RandomString {
    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random random;
    /**
     * Every call reuses this buffer and copies it into a new String, so the length is fixed at
     * construction.
     */
    private final char[] buf;

    public RandomString(int length, Random random) {
        this.random = random;
        this.buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++)
            buf[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        return new String(buf);
    }
}
