/*
 * Immutable event holding one string in successQR, readable directly or through getSuccessQR.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusErrorEvent {
    public final String successQR;
    public BusErrorEvent(String  successQR){
        this.successQR = successQR;
    }

    public String getSuccessQR() {
        return successQR;
    }
}
