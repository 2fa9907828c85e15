/*
 * Event with no data; its arrival on the bus is the signal.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusLogoutEvent {
    public BusLogoutEvent() {
    }
}
