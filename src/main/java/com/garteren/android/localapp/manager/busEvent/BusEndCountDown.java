/*
 * Event with no fields; receiving it is the whole signal.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusEndCountDown {

    public BusEndCountDown() { }
}
