/*
 * Mutable holder for an auth code and a ResponseCard array; the getter and setter pass the same
 * array object, not a copy.
 */
package com.garteren.android.localapp.apiClient;

public class ResponseCards {

	private String authCode;
	private ResponseCard[] cards;

	public String getAuthCode() {
		return authCode;
	}

	public ResponseCard[] getCards() {
		return cards;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setCards(ResponseCard[] cards) {
		this.cards = cards;
	}

}
