/*
 * Like GoogleDocRequest minus the date and QR URL fields; every field stays null until set.
 */
package com.garteren.android.localapp.apiClient;

public class GoogleDocRequest_logout {

    public String statusCode;

    public String response;

    public String cardNumber;

    public String errorCode;

    public String platform;

    public String request;

}
