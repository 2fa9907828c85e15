/*
 * Mutable holder pairing a card number with an auth code, with plain getters and setters and no
 * checks.
 */
package com.garteren.android.localapp.apiClient;

public class ResponseCard {

	private String authCode;
	private String cardNo;

	public String getAuthCode() {
		return authCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

}
