/*
 * Immutable event carrying a message and a card number string, both stored as given and exposed
 * through separate getters.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusEndRegistration {
    private final String message;
    private final String cardNo;

    public BusEndRegistration(String message, String cardNo) {
        this.message = message;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMessage() {
        return message;
    }

}
