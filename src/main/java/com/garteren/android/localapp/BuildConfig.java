package com.garteren.android.localapp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garteren.android.localap";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.12.03";
    public static final int VERSION_CODE = 93;
}
