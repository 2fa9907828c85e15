/*
 * Bundles a Person, an array of Cards, a Wallet and an array of badge strings; the fields are
 * public and no method here reads them.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.model.person.Cards;
import com.garteren.android.localapp.apiClient.model.person.Person;
import com.garteren.android.localapp.apiClient.model.person.Wallet;

public class ResponsePerson {

    public Person person;
    public Cards[] cards;
    public Wallet wallet;
    public String[] badges;


}
