/*
 * Language code and OAuth token that request bodies carry in place of headers. It has no no-arg
 * constructor, and its setters change the object in place. One instance handed to several requests
 * therefore changes what each of them sends.
 */
package com.garteren.android.localapp.apiClient.model;

public class Context {

    public Context(String lng, String oauthToken) {
        this.lng = lng;
        this.oauthToken = oauthToken;

    }

    private String lng;
    private String oauthToken;

    public String getLng() {
        return lng;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }
}
