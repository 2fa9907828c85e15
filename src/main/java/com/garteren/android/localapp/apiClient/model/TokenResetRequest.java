/*
 * Has the same fields as TokenRequest except oauthCode: grant type, API user, API token, date
 * string and signature.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class TokenResetRequest extends Request {
    public String grantType;
    public String apiUser;
    public String apiToken;
    public String date;
    public String signature;
}
