/*
 * Public string fields for one payment entry; each starts null until assigned.
 */
package com.garteren.android.localapp.apiClient;

public class GoogleDocEasyPayRequest {

    public String amount;

    public String cardNumber;

    public String deviceId;

    public String platform;

    public String comment;

}
