/*
 * Wallet with a primary balance, an array of Balances, and nested ToBeExpired and FirstTx objects.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class Wallet {

    public double primaryBalance;
    public Balances[] balances;
    public ToBeExpired toBeExpired;
    public FirstTx firstTx;

}
