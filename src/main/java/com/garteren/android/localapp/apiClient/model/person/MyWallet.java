/*
 * Wrapper whose only field is a nested Wallet.
 */
package com.garteren.android.localapp.apiClient.model.person;

/**
 * Wallet model
 */

public class MyWallet {

    public Wallet wallet;

}
