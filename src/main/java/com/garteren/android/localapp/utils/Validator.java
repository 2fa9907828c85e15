package com.garteren.android.localapp.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class Validator {

    /**
     * The text is checked as it is, so surrounding spaces make it invalid.
     */
    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
