/*
 * Immutable event carrying a list of Partner objects and a message. Because list is public and
 * final, only the reference is fixed; the contents of the list itself can still change.
 */
package com.garteren.android.localapp.manager.busEvent;

import com.garteren.android.localapp.apiClient.model.partners.Partner;

import java.util.List;

public class BusPaDetailsEvent {
    public final List<Partner> list;
    private final String message;

    public BusPaDetailsEvent(List<Partner> list, String message) {
        this.list = list;
        this.message = message;
    }

    public List<Partner> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }
}
