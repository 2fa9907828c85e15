/*
 * Immutable event holding a single message string, set once in the constructor.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusCustomerMe {
    private final String message;

    public BusCustomerMe(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

}
