/*
 * Event whose successQR string is fixed at construction, while response and statusCode are public
 * mutable fields that stay unset until assigned.
 */
package com.garteren.android.localapp.manager.busEvent;

public class SuccessQRScan {
    public final String successQR;
    public String response;
    public int statusCode;
    public SuccessQRScan(String  successQR){
        this.successQR = successQR;
    }

    public String getSuccessQR() {
        return successQR;
    }
}
