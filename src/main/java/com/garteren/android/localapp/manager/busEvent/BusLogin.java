/*
 * Immutable event holding one message string, set once and read through getMessage.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusLogin {
    private final String message;

    public BusLogin(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

}
