package com.garteren.android.localapp.utils;

/**
 * The main screen tab shown; details screens look at the one they were opened from.
 */
public enum FragmentType {
    NEWS_FRAGMENT, TRANSACTIONS_FRAGMENT, CATALOG_FRAGMENT, PARTNERS_FRAGMENT, PROFILE_FRAGMENT
}
