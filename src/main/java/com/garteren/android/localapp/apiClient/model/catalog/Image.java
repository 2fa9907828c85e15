/*
 * Image reference made of an id and its accompanying text, both strings.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class Image {

    public String id;
    public String text;

}
