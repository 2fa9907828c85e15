package com.garteren.android.localapp.manager.realmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A class representing current API access credentials.
 * <p>
 *     The accessToken and refreshToken fields are empty on instantiation unless
 *     passed to the constructor, and can be set later on through setters.
 * </p>
 */
@SuppressWarnings("WeakerAccess")
public class AccessData extends RealmObject {
    /**
     * Primary key, so Realm keeps at most one credentials record per card number.
     */
    @PrimaryKey
    private String cardNumber;
    private String apiUser, apiToken, sigantureSeed;

    private String accessToken;
    private String refreshToken;

    /**
     * Realm needs this no-arg constructor. The other constructors chain to it, so every instance
     * starts with the same fixed API user, token and seed strings.
     */
    public AccessData() {
        apiUser = "API_USER_PLACEHOLDER";
        apiToken = "API_TOKEN_PLACEHOLDER";
        sigantureSeed = "SIGNATURE_SEED_PLACEHOLDER";
    }

    public AccessData(String cardNumber) {
        this();
        this.cardNumber = cardNumber;
    }

    public AccessData(String cardNumber, String accessToken, String refreshToken) {
        this();
        this.cardNumber = cardNumber;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    /**
     * Obtain the stored access token.
     * @return Access token if one is set, else an empty string
     */
    public String getAccessToken() {
        // Callers never get null here. An unset token reads as "", while the refresh token getter
        // passes null through.
        return accessToken != null ? accessToken : "";
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Obtain the stored refresh token.
     * @return Refresh token, or null if none is set.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
