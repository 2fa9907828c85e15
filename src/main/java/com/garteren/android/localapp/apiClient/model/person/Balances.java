/*
 * One balance entry: a type, its label, a double balance and an int nbBalance.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class Balances {

    public String type;
    public String typeAsDictLabel;
    public double balance;
    public int nbBalance;

}
