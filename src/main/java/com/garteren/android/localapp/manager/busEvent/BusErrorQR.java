/*
 * Mutable holder of response and message strings and an int status code.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusErrorQR {
    public String response, message;
    public int statusCode;
}
