/*
 * Represents a quest offer stored in Realm under its id and shown through the NewsInterface
 * contract alongside other news items. Much of that contract is answered with constants: no like,
 * no acceptance, no date, no tags and no visualization type. Parcelling carries only ten text and
 * number fields, read and written in the same order. The Date fields and the partner and place
 * links do not cross a parcel.
 */
package com.garteren.android.localapp.manager.realmModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garteren.android.localapp.manager.NewsInterface;
import com.garteren.android.localapp.manager.Tag;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class Quest extends RealmObject implements NewsInterface, Parcelable {

    /**
     * Reads the ten parcelled values in writeToParcel's order. startShowingDate, dateTo, dateFrom,
     * startHour, endHour, partner and place are not in the parcel and come back null.
     */
    protected Quest(Parcel in) {
        setId(in.readString());
        setPubName(in.readString());
        setPubDescription(in.readString());
        setBenefitType(in.readString());
        setBenefitValue(in.readString());
        setImage(in.readString());
        setTypeOffer(in.readString());
        setRelatedURL(in.readString());
        setLocationCode(in.readString());
        // duration is the last value and the only int, read with readInt to match writeInt.
        setDuration(in.readInt());
    }

    /**
     * Android calls createFromParcel to rebuild a quest. newArray returns a null-filled array of
     * the requested size.
     */
    public static final Creator<Quest> CREATOR = new Creator<Quest>() {
        @Override
        public Quest createFromParcel(Parcel in) {
            return new Quest(in);
        }

        @Override
        public Quest[] newArray(int size) {
            return new Quest[size];
        }
    };

    /**
     * id is the Realm primary key, so Realm keeps at most one stored Quest per id.
     */
    @PrimaryKey
    private String id;
    private Date startShowingDate;
    private Date dateTo;
    private Date dateFrom;
    private String image;
    private String pubName;
    private String pubDescription;
    private String benefitValue;
    private String benefitType;
    private String typeOffer;
    private String relatedURL;
    private Date startHour;
    private Date endHour;
    private String locationCode;

    /**
     * References to other Realm objects. Because they are not parcelled, a quest passed through a
     * Parcel has no partner or place.
     */
    private PartnerRealm partner;
    private PlaceRealm place;

    /**
     * duration defaults to 0 when it is never set.
     */
    private int duration;

    /**
     * Every quest reports order 1, whatever its fields hold.
     */
    @Override
    public int getOrder() {
        return 1;
    }

    public Quest() {
    }

    @Override
    public String getBenefitType() {
        return benefitType;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
    }

    public Date getStartShowingDate() {
        return startShowingDate;
    }

    public void setStartShowingDate(Date startShowingDate) {
        this.startShowingDate = startShowingDate;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    /**
     * Ignores its argument, so liking a quest changes nothing and isLike still returns false.
     */
    @Override
    public void setLike(boolean like) {

    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public PartnerRealm getPartner() {
        return partner;
    }

    public void setPartner(PartnerRealm partner) {
        this.partner = partner;
    }

    @Override
    public PlaceRealm getPlace() {
        return place;
    }

    public void setPlace(PlaceRealm place) {
        this.place = place;
    }

    /**
     * Returns the fixed value false, with no field behind it.
     */
    @Override
    public boolean isLike() {
        return false;
    }

    /**
     * Quests always report not accepted and acceptance disabled. getAcceptedDate below is always
     * null.
     */
    @Override
    public boolean isAccepted() {
        return false;
    }

    @Override
    public boolean isAcceptanceEnabled() {
        return false;
    }

    /**
     * Always null, so callers must handle a missing accepted date.
     */
    @Override
    public Date getAcceptedDate() {
        return null;
    }

    /**
     * Unlike most setters here, this one implements the NewsInterface setter.
     */
    @Override
    public void setBenefitValue(String benefitValue) {
        this.benefitValue = benefitValue;
    }

    @Override
    public String getTypeOffer() {
        return typeOffer;
    }

    public void setTypeOffer(String typeOffer) {
        this.typeOffer = typeOffer;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    @Override
    public String getPubDescription() {
        return pubDescription;
    }

    public void setPubDescription(String pubDescription) {
        this.pubDescription = pubDescription;
    }

    @Override
    public String getBenefitValue() {
        return benefitValue;
    }

    @Override
    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    @Override
    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * Always returns null. The quest's own dates are available only through getDateFrom, getDateTo
     * and getStartShowingDate.
     */
    @Override
    public Date getDate() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers must check for null before iterating.
     */
    @Override
    public List<Tag> getTags() {
        return null;
    }

    public String getRelatedURL() {
        return relatedURL;
    }

    public void setRelatedURL(String relatedURL) {
        this.relatedURL = relatedURL;
    }

    public Date getStartHour() {
        return startHour;
    }

    public void setStartHour(Date startHour) {
        this.startHour = startHour;
    }

    public Date getEndHour() {
        return endHour;
    }

    public void setEndHour(Date endHour) {
        this.endHour = endHour;
    }

    /**
     * Quests always report as not archival.
     */
    @Override
    public boolean isArchival() {
        return false;
    }

    /**
     * Always null, so callers cannot choose a visualization type from a quest.
     */
    @Override
    public String getVisualizationType() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten parcelled fields in the exact order the parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getPubName());
        dest.writeString(getPubDescription());
        dest.writeString(getBenefitType());
        dest.writeString(getBenefitValue());
        dest.writeString(getImage());
        dest.writeString(getTypeOffer());
        dest.writeString(getRelatedURL());
        dest.writeString(getLocationCode());
        dest.writeInt(getDuration());
    }
}
