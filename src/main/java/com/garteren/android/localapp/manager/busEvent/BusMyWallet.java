/*
 * Immutable event carrying a balance as a string, not as a number.
 */
package com.garteren.android.localapp.manager.busEvent;

public class BusMyWallet {
    public final String balance;
    public BusMyWallet(String balance) {
        this.balance = balance;
    }

    public String getBalance() {return balance;}
}
