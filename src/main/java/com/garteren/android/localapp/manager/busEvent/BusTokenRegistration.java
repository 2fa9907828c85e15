/*
 * Immutable event holding a single message string, fixed at construction and read through
 * getMessage.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusTokenRegistration {
    private final String message;

    public BusTokenRegistration(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

}
