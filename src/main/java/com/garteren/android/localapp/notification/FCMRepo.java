package com.garteren.android.localapp.notification;

import android.content.Context;

/**
 * Keeps this device's push (FCM) token in the app's own preferences.
 */
public class FCMRepo {
    private static final String STORE = "locale_fcm";
    private final Context context;

    public FCMRepo(Context context) {
        this.context = context;
    }

    /**
     * Forgets the stored token.
     */
    public void clear() {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void saveKey(String store, String key, String value) {
        context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
