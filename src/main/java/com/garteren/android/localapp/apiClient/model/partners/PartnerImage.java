/*
 * Partner image made of an id and text, readable only through getters.
 */
package com.garteren.android.localapp.apiClient.model.partners;

public class PartnerImage {

    private String id;

    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
