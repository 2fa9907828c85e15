/*
 * Immutable event carrying an access token and a message. getToken returns the token, while the
 * message is read only through its public field.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusSignatureTokenEvent {
    public final String accessToken,
            message;

    public BusSignatureTokenEvent(String accessToken, String message) {
        this.accessToken = accessToken;
        this.message = message;
    }

    public String getToken() {
        return accessToken;
    }
}
