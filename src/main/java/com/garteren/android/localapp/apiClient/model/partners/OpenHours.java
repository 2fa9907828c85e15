/*
 * Opening hours for one day: a day-of-week int and open and close times as strings, exposed
 * read-only through getters.
 */
package com.garteren.android.localapp.apiClient.model.partners;

public class OpenHours {

    private int dayOfWeek;
    private String openTime;
    private String closeTime;

    public String getCloseTime() {
        return closeTime;
    }

    public int getDayOfTheWeek() {
        return dayOfWeek;
    }

    public String getOpenTime() {
        return openTime;
    }
}
