/*
 * Public string fields for one request and its outcome; status and error codes are strings, null
 * until set.
 */
package com.garteren.android.localapp.apiClient;

public class GoogleDocRequest {

    public String date;

    public String qrUrl;

    public String statusCode;

    public String response;

    public String cardNumber;

    public String errorCode;

    public String platform;

    public String request;

}
