/*
 * Event with no data; its type alone is the signal.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusEmptyLike {
    public BusEmptyLike() {
    }
}
