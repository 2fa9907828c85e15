/*
 * Card with a number, a nested CardType, a status and its label, and two burn-related fields of
 * different types.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class Cards {
    public Cards(){}

    public CardType cardType;
    public String no;
    public String status;
    public String statusAsDictLabel;
    public String depositBurnDisabled;
    public boolean burnEnabled;

}
