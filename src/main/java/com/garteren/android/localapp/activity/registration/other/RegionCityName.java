package com.garteren.android.localapp.activity.registration.other;

/**
 * One spelling of a city. The Ukrainian and the English spelling of the same city share one code.
 */
public class RegionCityName {

    private final String name;
    private final String code;

    public RegionCityName(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The suggestion filter matches on this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
