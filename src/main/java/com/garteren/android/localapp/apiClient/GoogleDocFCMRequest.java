/*
 * Public string fields that all default to empty strings rather than null.
 */
package com.garteren.android.localapp.apiClient;

public class GoogleDocFCMRequest {

    public String time = "";
    public String platform = "";
    public String apn = "";
    public String fcm = "";
    public String cardNumber = "";
}
