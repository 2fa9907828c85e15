package com.garteren.android.localapp.manager;

import java.util.Date;

/**
 *  Данный интерфейс определяет поведение классов, участвующих в отображении списка в Актуальном
 *  и/или Каталоге
 *
 */

public interface CatalogItem
{
    /**
     * Amount getters return boxed values, so null is possible when an item has no price.
     */
    Double getAmount();

    String getCategoryCode();

    Boolean getCharity();

    Integer getCharityTotalSpent();

    String getCode();

    Date getDataFrom();

    Date getDateTo();

    String getDescription();

    String getId();

    /**
     * The argument is a position in the image list, valid from 0 to getImagesCount() minus one.
     */
    String getImage(int id);

    String getManufacturer();

    Double getMaxAmount();

    Double getMinAmount();

    String getName();

    String getOnStockAvailable();

    Double getOpenAmount();

    String getPartnerId();

    String getPartnerName();

    Integer getRank();

    String getRelSupplierName();

    String getSortTag();

    String getSpecification();

    /** Function return image list size */
    int getImagesCount();

    String getTypeCatalog();

    boolean hasPartner();

    /** Defines in catalog item is favorite */
    boolean isVishList();

    /** Main image of catalog item */
    String getImageMain();

    /** Mark catalog as favorite */
    void setVishList(boolean isVishList);

    String getTarget();

    String getVoted();

}
