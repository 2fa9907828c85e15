/*
 * Holds a Returned value in a public field, created empty by the no-arg constructor.
 */
package com.garteren.android.localapp.apiClient.model;

public class DebugCode {
    public DebugCode() {
    }

    public Returned returned;

}
