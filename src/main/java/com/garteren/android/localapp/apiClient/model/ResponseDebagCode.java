/*
 * Wraps a single debugCode string; ResetPassResponse holds it in its response field.
 */
package com.garteren.android.localapp.apiClient.model;

public class ResponseDebagCode {

    public String debugCode;
}
