/*
 * Immutable event holding one message string, fixed at construction and read through getMessage.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusRegistration {
    private final String message;

    public BusRegistration(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

}
