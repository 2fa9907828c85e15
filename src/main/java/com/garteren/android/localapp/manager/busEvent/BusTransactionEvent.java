/*
 * Event carrying an untyped list and a message fixed at construction. It also has a public
 * ifTransactions flag that the constructor leaves false, so only callers can set it.
 */
package com.garteren.android.localapp.manager.busEvent;

import java.util.List;

public class BusTransactionEvent {
    public final List list;
    public  boolean ifTransactions;
    private final String message;

    public BusTransactionEvent(List list, String message) {
        this.list = list;
        this.message = message;
    }

    public List getList() {
        return list;
    }
    public String getMessage() {
        return message;
    }
}
