/*
 * Immutable event carrying one message string, fixed at construction and read through getMessage.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusCustomerMeModify {
    private final String message;

    public BusCustomerMeModify(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

}
