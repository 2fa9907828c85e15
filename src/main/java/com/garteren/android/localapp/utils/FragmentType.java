package com.garteren.android.localapp.utils;

/**
 * The main screen tab a details screen was opened from.
 */
public enum FragmentType {
    NEWS_FRAGMENT, TRANSACTIONS_FRAGMENT
}
