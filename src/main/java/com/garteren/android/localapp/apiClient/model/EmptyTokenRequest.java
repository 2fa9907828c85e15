/*
 * TokenRequest with added date and signature fields. oauthCode is transient, so serializers that
 * skip transient fields leave it out of the body.
 */
package com.garteren.android.localapp.apiClient.model;

public class EmptyTokenRequest extends TokenRequest {

    public transient String oauthCode;
    public String date;
    public String signature;
}
