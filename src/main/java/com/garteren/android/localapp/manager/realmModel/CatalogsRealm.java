/*
 * Persists a catalog entry as a Realm object and exposes it through the CatalogItem interface, so
 * stored entries and other CatalogItem sources can be read the same way. The copy constructor
 * pulls every value from any CatalogItem and rebuilds the image list and the partner as Realm
 * objects. The getters read those fields back, and the image and partner accessors turn a missing
 * list or partner into a count of 0 or a null. Instances also order themselves by amount for
 * sorting.
 */
package com.garteren.android.localapp.manager.realmModel;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.manager.CatalogItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class CatalogsRealm extends RealmObject implements Comparable<CatalogsRealm>, CatalogItem{

    @PrimaryKey
    private String id;
    private String code;
    private String description;
    private String categoryCode;
    private String typeCatalog;
    private String voted;
    private Boolean charity;
    private Integer rank;
    private String name;
    private String imageMain;
    private RealmList<String> images;
    private String onStockAvailable;
    private String manufacturer;
    private String target;
    private String specification;
    private Integer charityTotalSpent;
    private String relSupplierName;
    private PartnerRealm partner;
    private Date dataFrom;
    private Date dateTo;
    private String sortTag;
    private Double amount;
    private Double maxAmount;
    private Double minAmount;
    private Double openAmount;
    /**
     * Wish-list flag; it is a primitive, so it defaults to false and the constructor copies
     * isVishList() into it directly.
     */
    private boolean isVishList;

    /**
     * Realm builds managed instances through this no-argument constructor, so every field starts
     * at its default: null for the wrapped types and false for the wish-list flag.
     */
    public CatalogsRealm(){
    }

    /**
     * Copies each CatalogItem value into this object field by field; because it reads only through
     * the interface, the source may be another CatalogsRealm or any other implementation. The new
     * object is unmanaged until it is stored in a Realm.
     */
    public CatalogsRealm(CatalogItem catalog){
        setId(catalog.getId());
        setCode(catalog.getCode());
        setDescription(catalog.getDescription());
        setRank(catalog.getRank());
        setName(catalog.getName());

        setTypeCatalog(catalog.getTypeCatalog());
        setSortTag(catalog.getSortTag());
        setVoted(catalog.getVoted());
        setCharity(catalog.getCharity());
        setCategoryCode(catalog.getCategoryCode());

        setImageMain(catalog.getImageMain());
        // Images are copied one by one, from index 0 up to getImagesCount() - 1, into a fresh
        // RealmList, so a source with 3 images yields a list holding indices 0, 1 and 2 in the
        // same order. When the count is 0 the list stays null, which getImagesCount reads back as
        // 0, so an empty source still reads as empty.
        if (catalog.getImagesCount() > 0) {
            setImages(new RealmList<>());
            for (int i = 0; i < catalog.getImagesCount(); i++) {
                getImages().add(catalog.getImage(i));
            }
        }

        setOnStockAvailable(catalog.getOnStockAvailable());
        setManufacturer(catalog.getManufacturer());
        setSpecification(catalog.getSpecification());
        setTarget(catalog.getTarget());
        setCharityTotalSpent(catalog.getCharityTotalSpent());

        setRelSupplierName(catalog.getRelSupplierName());
        // A new PartnerRealm is built from the source's name and id only when the source reports a
        // partner; otherwise partner stays null and hasPartner here returns false.
        if (catalog.hasPartner()) {
            PartnerRealm partner = new PartnerRealm();
            partner.setName(catalog.getPartnerName());
            partner.setPartnerID(catalog.getPartnerId());

            setPartner(partner);
        }


        setDataFrom(catalog.getDataFrom());
        setDateTo(catalog.getDateTo());

        setAmount(catalog.getAmount());
        setMaxAmount(catalog.getMaxAmount());
        setMinAmount(catalog.getMinAmount());
        setOpenAmount(catalog.getOpenAmount());

        setVishList(catalog.isVishList());
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCategoryCode() {
        return categoryCode;
    }

    public String getTypeCatalog() {
        return typeCatalog;
    }

    @Override
    public String getVoted() {
        return voted;
    }

    @Override
    public Boolean getCharity() {
        return charity;
    }

    @Override
    public Integer getRank() {
        return rank;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImageMain() {
        return imageMain;
    }

    public RealmList<String> getImages() {
        return images;
    }

    @Override
    public int getImagesCount() {
        // A null list counts as no images, matching the constructor, which leaves the list null
        // for a source without images.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getImage(int i) {
        // Returns null for any index when no list exists; when there is a list, the index must lie
        // in 0 to getImagesCount() - 1.
        return images == null ? null : images.get(i);
    }

    @Override
    public String getOnStockAvailable() {
        return onStockAvailable;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public Integer getCharityTotalSpent() {
        return charityTotalSpent;
    }

    @Override
    public String getRelSupplierName() {
        return relSupplierName;
    }

    public PartnerRealm getPartner() {
        return partner;
    }

    @Override
    public boolean hasPartner() {
        // Partner presence is just a null check, and getPartnerId and getPartnerName rely on it to
        // return null rather than read from a missing partner.
        return partner != null;
    }

    @Override
    public String getPartnerId() {
        return hasPartner() ? partner.getPartnerID() : null;
    }

    @Override
    public String getPartnerName() {
        return hasPartner() ? partner.getName() : null;
    }

    @Override
    public Date getDataFrom() {
        return dataFrom;
    }

    @Override
    public Date getDateTo() {
        return dateTo;
    }

    @Override
    public String getSortTag() {
        return sortTag;
    }

    @Override
    public Double getAmount() {
        return amount;
    }

    @Override
    public Double getMaxAmount() {
        return maxAmount;
    }

    @Override
    public Double getMinAmount() {
        return minAmount;
    }

    @Override
    public Double getOpenAmount() {
        return openAmount;
    }

    @Override
    public boolean isVishList() {
        return isVishList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setTypeCatalog(String typeCatalog) {
        this.typeCatalog = typeCatalog;
    }

    public void setVoted(String voted) {
        this.voted = voted;
    }

    public void setCharity(Boolean charity) {
        this.charity = charity;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageMain(String imageMain) {
        this.imageMain = imageMain;
    }

    public void setImages(RealmList<String> images) {
        this.images = images;
    }

    public void setOnStockAvailable(String onStockAvailable) {
        this.onStockAvailable = onStockAvailable;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setCharityTotalSpent(Integer charityTotalSpent) {
        this.charityTotalSpent = charityTotalSpent;
    }

    public void setRelSupplierName(String relSupplierName) {
        this.relSupplierName = relSupplierName;
    }

    public void setPartner(PartnerRealm partner) {
        this.partner = partner;
    }

    public void setDataFrom(Date dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public void setSortTag(String sortTag) {
        this.sortTag = sortTag;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setOpenAmount(Double openAmount) {
        this.openAmount = openAmount;
    }

    public void setVishList(boolean vishList) {
        isVishList = vishList;
    }

    /**
     * Orders entries by amount alone, ascending, so two entries with equal amounts compare as 0
     * even if their ids differ. Both amounts must be non-null, because the Double values are
     * unboxed into primitives. For example, amounts 5.0 and 12.5 give -1, so sorting places the
     * 5.0 entry first; swapping the two gives 1.
     */
    @Override
    public int compareTo(@NonNull CatalogsRealm catalog) {
        double thisAmount = getAmount();
        double receivedAmount = catalog.getAmount();

        if (thisAmount == receivedAmount) {
            return 0;
        }
        if (thisAmount > receivedAmount) {
            return 1;
        }
        return -1;
    }
}
