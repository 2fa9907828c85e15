package com.garteren.android.localapp.apiClient.model;

/**
 * Payload of the login and token calls: the login call fills oauthCode, the token calls fill the
 * tokens and expires (absolute epoch milliseconds).
 */
public class ResponseLogin {

    private String oauthCode;
    private String accessToken;
    private String refreshToken;
    private String expires;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpires() {
        return expires;
    }

    public String getOauthCode() {
        return oauthCode;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
