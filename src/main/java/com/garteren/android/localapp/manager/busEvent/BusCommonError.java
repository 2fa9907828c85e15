/*
 * Immutable event holding one message string, set once and read back through getMessage.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusCommonError {
    private final String message;

    public BusCommonError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
