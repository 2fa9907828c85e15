/*
 * Immutable event pairing a raw, untyped list with a message string; the getters return both
 * exactly as they were passed in.
 */
package com.garteren.android.localapp.manager.busEvent;

import java.util.List;

public class BusCatalogListEvent {
    private final List list;
    private final String message;

    public BusCatalogListEvent(List list, String message) {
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
