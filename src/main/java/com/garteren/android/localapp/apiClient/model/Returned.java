/*
 * Holds one text string as a public field, with no other state or behaviour.
 */
package com.garteren.android.localapp.apiClient.model;

public class Returned {
    public String text;
}
