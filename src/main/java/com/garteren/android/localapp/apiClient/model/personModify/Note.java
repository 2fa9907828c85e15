/*
 * Holds one text string in a public, mutable field.
 */
package com.garteren.android.localapp.apiClient.model.personModify;

public class Note {
    public String text;
}
