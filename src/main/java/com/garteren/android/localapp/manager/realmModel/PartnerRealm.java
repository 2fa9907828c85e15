/*
 * Realm record of a partner keyed by partnerID, exposed through PartnerInterface, with equality
 * and hashing based on that id alone.
 */
package com.garteren.android.localapp.manager.realmModel;

import com.garteren.android.localapp.apiClient.model.transaction.PartnerInterface;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PartnerRealm extends RealmObject implements PartnerInterface {

    @PrimaryKey
    private String partnerID;
    private String name;
    private byte[] image;
    private String imageURI;

    public PartnerRealm() {
    }

    /**
     * Equal to any PartnerInterface that reports the same id, not only to another PartnerRealm; a
     * null partnerID here throws NullPointerException.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof  PartnerInterface)) return false;

        PartnerInterface partner = (PartnerInterface) object;
        return getPartnerID().equals(partner.getId());
    }

    @Override
    public String getId() {
        return partnerID;
    }

    @Override
    public String getName() {
        return name;
    }

    public byte[] getImage() {
        return image;
    }

    public String getImageURI() {
        return imageURI;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    @Override
    public int hashCode() {
        // Derived from partnerID alone, which keeps it consistent with equals: a partnerID hash of
        // 3 gives 5 + 3 * 2 = 11.
        return 5 + getPartnerID().hashCode() *2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }
}
