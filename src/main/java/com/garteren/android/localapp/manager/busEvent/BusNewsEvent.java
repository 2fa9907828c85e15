/*
 * Immutable event pairing a raw, untyped list with a message; both are returned unchanged by their
 * getters.
 */
package com.garteren.android.localapp.manager.busEvent;

import java.util.List;

public class BusNewsEvent {
    private final List list;
    private final String message;

    public BusNewsEvent(List list, String message) {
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
