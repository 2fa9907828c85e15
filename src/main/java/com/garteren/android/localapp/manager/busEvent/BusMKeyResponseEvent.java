package com.garteren.android.localapp.manager.busEvent;

/**
 * Posted after the mobile key call has been answered, whatever the answer.
 */
public class BusMKeyResponseEvent {
    public BusMKeyResponseEvent() {
    }
}
