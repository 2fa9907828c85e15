/*
 * Card type id with its dictionary label, plus an explicit no-argument constructor.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class CardType {

    public CardType(){}

    public String id;
    public String idAsDictLabel;


}
