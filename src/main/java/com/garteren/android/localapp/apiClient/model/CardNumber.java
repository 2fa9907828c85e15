package com.garteren.android.localapp.apiClient.model;

/**
 * Payload of a successful registration: the new card number.
 */
public class CardNumber {

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}
