/*
 * Holds one code and value pair in public fields.
 */
package com.garteren.android.localapp.apiClient.model.personModify;

public class Addon {
    public String code;
    public String value;
}
