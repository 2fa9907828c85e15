/*
 * Immutable event carrying a single message string, set once and returned by getMessage.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusResetPass {
    private final String message;

    public BusResetPass(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
