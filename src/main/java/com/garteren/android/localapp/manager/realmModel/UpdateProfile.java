/*
 * Stores a Realm flag recording whether an update happened, keyed by card number. Because
 * cardNumber is the primary key, Realm keeps at most one flag record per card.
 */
package com.garteren.android.localapp.manager.realmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UpdateProfile extends RealmObject {
    public UpdateProfile() {
    }

    @PrimaryKey
    private String cardNumber;
    private boolean wasUpdate;

    public boolean isWasUpdate() {
        return wasUpdate;
    }

    public void setWasUpdate(boolean wasUpdate) {
        this.wasUpdate = wasUpdate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
