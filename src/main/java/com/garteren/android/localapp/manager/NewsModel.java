/*
 * Wraps a stored NewsRealm record as an in-memory news item that implements NewsInterface and
 * sorts newest first. The constructor copies the record's fields once, and the final ones cannot
 * change afterwards; like status and benefit value stay mutable through their setters. Tags start
 * as a single entry built from the record's offer type, which getTypeOffer reads back. Partner and
 * place exist in two forms: the realm references set by the constructor, and the arrays read by
 * getPartner and getPlace, which the constructor never fills.
 */
package com.garteren.android.localapp.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.garteren.android.localapp.apiClient.model.transaction.Parthner;
import com.garteren.android.localapp.apiClient.model.transaction.PartnerInterface;
import com.garteren.android.localapp.apiClient.model.transaction.Place;
import com.garteren.android.localapp.apiClient.model.transaction.PlaceInterface;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsModel implements Comparable<NewsModel>, NewsInterface {

    public final String id,
            pubName,
            pubDescription;
    public final Date dateFrom,
            dateTo;
    private final List<Tag> tags;
    public final String benefitType;
    public String benefitValue;
    public final String visualizationType,
            image;
    public final boolean acceptanceEnabled,
            accepted,
            archival;
    public final Date acceptedDate;
    public boolean isLiked;
    public PartnerRealm partnerRealm;
    public PlaceRealm placeRealm;

    /**
     * The constructor sets none of these fields, so they stay null, false or empty until code
     * outside this class assigns them.
     */
    public String type,
            totalGross,
            totalDiscountGross,
            cardNo,
            relatedUrl,
            personId,
            status,
            statusAsDictLabel,
            typeAsDictLabel,
            totalBeforeGross,
            primaryBalanceBurned,
            primaryBalanceEarned;
    public Place place;
    public Parthner partner;
    public boolean prepaid;
    /**
     * Boxed so that "no order" can be null; getOrder turns null into Integer.MAX_VALUE.
     */
    public Integer order;
    public Date date;
    public Parthner[] partners;
    public Place[] places;


    public NewsModel(NewsRealm newsRealm) {
        this.id = newsRealm.getId();
        this.pubName = newsRealm.getPubName();
        this.pubDescription = newsRealm.getPubDescription();
        this.dateFrom = newsRealm.getDateFrom();
        this.dateTo = newsRealm.getDateTo();
        this.benefitType = newsRealm.getBenefitType();
        this.benefitValue = newsRealm.getBenefitValue();
        this.visualizationType = newsRealm.getVisualizationType();
        this.image = newsRealm.getImage();
        this.acceptanceEnabled = newsRealm.isAcceptanceEnabled();
        this.accepted = newsRealm.isAccepted();
        this.acceptedDate = newsRealm.getAcceptedDate();
        this.archival = newsRealm.isArchival();
        // When the record has no partner or place, the matching realm field stays null.
        if (newsRealm.getParthner() != null)
            partnerRealm = newsRealm.getParthner();
        if (newsRealm.getPlace() != null)
            placeRealm = newsRealm.getPlace();

        this.isLiked = newsRealm.isLike();
        // Only text is set, so the tag's id stays null and getSortTag returns null for models
        // built here.
        Tag tag = new Tag();
        tag.text = newsRealm.getTypeOffer();
        tags = new ArrayList<>();
        tags.add(tag);

    }

    /**
     * Sorts descending: the argument's date is compared to this one's, so later dates come first.
     * dateFrom on both sides is preferred, then date on both sides, then the two mixed pairs; with
     * no usable pair the result is 0. Example: this has dateFrom at day 1 and the other at day 5,
     * so other.compareTo(this) is positive and this sorts after the other. Models built by this
     * constructor never set date, so for them only dateFrom counts.
     */
    @Override
    public int compareTo(@NonNull NewsModel newsModel) {
        if (newsModel.dateFrom != null && this.dateFrom != null)
            return newsModel.dateFrom.compareTo(this.dateFrom);
        else if (newsModel.date != null && this.date != null)
            return newsModel.date.compareTo(this.date);
        else if (this.date != null && newsModel.dateFrom != null)
            return newsModel.dateFrom.compareTo(this.date);
        else if (this.dateFrom != null && newsModel.date != null)
            return newsModel.date.compareTo(this.dateFrom);
        else
            return 0;
    }

    @Override
    public Date getAcceptedDate() {
        return acceptedDate;
    }

    @Override
    public String getBenefitType() {
        return benefitType;
    }

    @Override
    public String getBenefitValue() {
        return benefitValue;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getDateFrom() {
        return dateFrom;
    }

    @Override
    public Date getDateTo() {
        return dateTo;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int getOrder() {
        // A null order maps to MAX_VALUE, so in an ascending sort by order the items without one
        // come after all items that have one.
        return order != null ? order : Integer.MAX_VALUE;
    }

    @Override
    public PartnerInterface getPartner() {
        // Returns the first array entry, or null when the array is null or empty. Models built
        // from a record leave partners null, so this gives null until it is assigned.
        return partners != null && partners.length > 0 ? partners[0] : null;
    }

    @Override
    public PlaceInterface getPlace() {
        // Same rule as getPartner: the first places entry, or null for a null or empty array.
        return places != null && places.length > 0 ? places[0] : null;
    }

    @Override
    public String getPubDescription() {
        return pubDescription;
    }

    @Override
    public String getPubName() {
        return pubName;
    }

    public String getSortTag() {
        // An empty or null tag list yields an empty string rather than null.
        if (CollectionUtils.isEmpty(tags)) {
            return "";
        } else {
            return tags.get(0).id;
        }
    }

    @Override
    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public String getTypeOffer() {
        // Reads the first tag's text, which the constructor fills from the record's offer type;
        // with no tags it returns an empty string.
        if (!CollectionUtils.isEmpty(getTags())) {
            return getTags().get(0).text;
        }
        return "";
    }

    @Override
    public String getVisualizationType() {
        return visualizationType;
    }

    @Override
    public boolean isAcceptanceEnabled() {
        return acceptanceEnabled;
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public boolean isArchival() {
        return archival;
    }

    @Override
    public boolean isLike() {
        return isLiked;
    }

    @Override
    public void setBenefitValue(String benefitValue) {
        this.benefitValue = benefitValue;
    }

    @Override
    public void setLike(boolean like) {
        isLiked = like;
    }

    @Override
    public String toString() {
        return pubName;
    }

}
