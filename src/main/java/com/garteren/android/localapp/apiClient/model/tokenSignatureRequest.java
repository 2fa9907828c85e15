/*
 * Request with API token, grant type, API user, date, refresh token and signature strings; unlike
 * TokenRequest it carries refreshToken and no oauthCode.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class tokenSignatureRequest extends Request {
    public String apiToken;
    public String grantType;
    public String apiUser;
    public String date;
    public String refreshToken;
    public String signature;

	
	


}
