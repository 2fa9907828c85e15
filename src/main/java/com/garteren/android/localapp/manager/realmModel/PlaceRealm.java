/*
 * Realm record of a place keyed by placeID, exposed through PlaceInterface. Equality and hashing
 * go by placeID, so separately loaded copies of one place compare equal and land in the same hash
 * bucket.
 */
package com.garteren.android.localapp.manager.realmModel;

import android.text.TextUtils;

import com.garteren.android.localapp.apiClient.model.transaction.PlaceInterface;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlaceRealm extends RealmObject implements PlaceInterface {

    /**
     * Realm allows one stored place per placeID.
     */
    @PrimaryKey
    private String placeID;
    private String name;
    private byte[] image;
    private String imageURI;

    public PlaceRealm(){}

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    @Override
    public String getId() {
        return placeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getImageURI() {
        return imageURI;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    /**
     * By placeID, so a filter map keyed by an earlier copy finds the copy read again from Realm.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Only another PlaceRealm can be equal; TextUtils.equals treats two null ids as equal
        // without throwing.
        if (!(object instanceof PlaceRealm)) return false;
        return TextUtils.equals(placeID, ((PlaceRealm) object).placeID);
    }

    @Override
    public int hashCode() {
        // A null placeID hashes to 0, consistent with equals treating two null ids as equal.
        return placeID == null ? 0 : placeID.hashCode();
    }
}
