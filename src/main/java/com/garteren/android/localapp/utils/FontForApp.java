package com.garteren.android.localapp.utils;

import android.graphics.Typeface;

/**
 * The app's typefaces: the system ones.
 */
public class FontForApp {

    public static Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
