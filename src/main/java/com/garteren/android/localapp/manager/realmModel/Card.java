/*
 * Stores a single card number as a Realm object keyed by that number, read and written through its
 * getter and setter.
 */
package com.garteren.android.localapp.manager.realmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Card extends RealmObject {
    @PrimaryKey
    private String cardNo;

    public Card(){
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
