/*
 * Request holding a grant type, an oauth code, an API user and token, a date string and a
 * signature, all public strings.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class TokenRequest extends Request {
    public String grantType;
    public String oauthCode;
    public String apiUser;
    public String apiToken;
    public String date;
    public String signature;
}
