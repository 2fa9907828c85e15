/*
 * Stores a news item in Realm behind the same NewsInterface that the in-memory NewsModel
 * implements, so either can be read the same way. The copy constructor fills every scalar field
 * from any NewsInterface, but links place and partner only when the source is a NewsModel or
 * another NewsRealm, since only those carry Realm objects. Tags are not kept: only the first tag's
 * text survives as typeOffer, and getTags returns null.
 */
package com.garteren.android.localapp.manager.realmModel;

import com.google.android.gms.common.util.CollectionUtils;
import com.garteren.android.localapp.apiClient.model.transaction.PartnerInterface;
import com.garteren.android.localapp.manager.NewsInterface;
import com.garteren.android.localapp.manager.NewsModel;
import com.garteren.android.localapp.manager.Tag;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class NewsRealm extends RealmObject implements NewsInterface {

    /**
     * Realm keeps one stored object per id value, so this key identifies the news item.
     */
    @PrimaryKey
    private String id;

    private String pubName;

    private String pubDescription;

    private String visualizationType;

    private Date dateTo;

    private Date dateFrom;

    private String benefitType;

    private String benefitValue;

    private String typeOffer;

    private String image;

    private boolean acceptanceEnabled;

    private boolean accepted;

    private Date acceptedDate;

    private boolean archival;

    /**
     * Linked Realm objects; the copy constructor sets them only from a NewsModel or NewsRealm
     * source and otherwise leaves them null.
     */
    private PlaceRealm place;

    private PartnerRealm parthner;

    private boolean isLike;

    /**
     * Realm needs a public no-argument constructor to build the objects it reads back.
     */
    public NewsRealm() {
    }

    /**
     * A source that is neither NewsModel nor NewsRealm still gets its scalar fields copied, but
     * place and partner stay null even when that source reports them.
     */
    public NewsRealm(NewsInterface model) {
        setId(model.getId());
        setPubName(model.getPubName());
        setPubDescription(model.getPubDescription());
        setDateFrom(model.getDateFrom());
        setDateTo(model.getDateTo());
        setBenefitType(model.getBenefitType());
        setBenefitValue(model.getBenefitValue());
        setVisualizationType(model.getVisualizationType());
        setImage(model.getImage());
        setAcceptanceEnabled(model.isAcceptanceEnabled());
        setAccepted(model.isAccepted());
        setAcceptedDate(model.getAcceptedDate());
        setArchival(model.isArchival());
        if(model.getPlace()!=null){
            // Takes NewsModel's placeRealm field rather than the getPlace() result, which serves
            // only as the non-null check.
            if (model instanceof NewsModel)
                setPlace(((NewsModel)model).placeRealm);
            else
            if (model instanceof NewsRealm)
                setPlace(((NewsRealm)model).getPlace());
        }
        if(model.getPartner()!=null){
            if (model instanceof NewsModel)
                setParthner(((NewsModel)model).partnerRealm);
            else
            if (model instanceof NewsRealm)
                setParthner(((NewsRealm)model).getParthner());
        }

        setLike(model.isLike());
        // Keeps the first tag's text only: tags ["Sale", "New"] give "Sale", and null or empty
        // tags give "". Since getTags here returns null, copying one NewsRealm into another sets
        // typeOffer to "" instead of carrying it over.
        setTypeOffer(CollectionUtils.isEmpty(model.getTags()) ? "" :  model.getTags().get(0).text);
    }

    /**
     * Maps the interface's getPartner to the stored parthner field.
     */
    @Override
    public PartnerInterface getPartner() {
        return getParthner();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<Tag> getTags() {
        // Tags are not stored, so callers get null here.
        return null;
    }

    @Override
    public String getPubName() {
        return pubName;
    }

    @Override
    public String getPubDescription() {
        return pubDescription;
    }

    @Override
    public String getVisualizationType() {
        return visualizationType;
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
    public String getBenefitType() {
        return benefitType;
    }

    @Override
    public String getBenefitValue() {
        return benefitValue;
    }

    @Override
    public String getTypeOffer() {
        return typeOffer;
    }

    @Override
    public String getImage() {
        return image;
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
    public Date getAcceptedDate() {
        return acceptedDate;
    }

    @Override
    public boolean isArchival() {
        return archival;
    }

    @Override
    public PlaceRealm getPlace() {
        return place;
    }

    public PartnerRealm getParthner() {
        return parthner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public void setPubDescription(String pubDescription) {
        this.pubDescription = pubDescription;
    }

    public void setVisualizationType(String visualizationType) {
        this.visualizationType = visualizationType;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
    }

    @Override
    public void setBenefitValue(String benefitValue) {
        this.benefitValue = benefitValue;
    }

    public void setTypeOffer(String typeOffer) {
        this.typeOffer = typeOffer;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAcceptanceEnabled(boolean acceptanceEnabled) {
        this.acceptanceEnabled = acceptanceEnabled;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setAcceptedDate(Date acceptedDate) {
        this.acceptedDate = acceptedDate;
    }

    public void setArchival(boolean archival) {
        this.archival = archival;
    }

    public void setPlace(PlaceRealm place) {
        this.place = place;
    }

    public void setParthner(PartnerRealm parthner) {
        this.parthner = parthner;
    }

    @Override
    public int getOrder() {
        // Same value 1 for every stored news item.
        return 1;
    }

    @Override
    public boolean isLike() {
        return isLike;
    }

    @Override
    public void setLike(boolean like) {
        isLike = like;
    }

    @Override
    public Date getDate() {
        // No date field is stored, so callers get null.
        return null;
    }

    @Override
    public String toString() {
        // Returns pubName, which is null if it was never set.
        return pubName;
    }

}
