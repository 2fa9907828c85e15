/*
 * Records, per card number, whether it has been stored, using the card number from DataManager as
 * a boolean key in the default shared preferences; a key never written reads as false.
 */
package com.garteren.android.localapp.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.garteren.android.localapp.manager.DataManager;

public class PreferencesUtil {

    public static boolean isStoredCardNumber(Context context) {
        String numberCard = DataManager.getInstance().getNumberCard();
        return PreferenceManager.
                getDefaultSharedPreferences(context)
                .getBoolean(numberCard, false);
    }

    /**
     * apply() saves in the background, so this returns before the write reaches disk.
     */
    public static void storeCardNumber(Context context){
        String numberCard = DataManager.getInstance().getNumberCard();
        PreferenceManager.
                getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(numberCard, true)
                .apply();
    }
}
