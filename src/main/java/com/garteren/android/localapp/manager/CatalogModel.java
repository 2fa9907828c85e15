/*
 * Rebuilds a catalog entry from its stored flat record in the same nested shape as the network
 * catalog objects: a partner, a list of tags, a list of images and a list of variants with their
 * prices. The CatalogItem getters then read back from that shape, taking the first tag, the first
 * variant and that variant's first price. compareTo orders entries by numeric specification and
 * falls back to the first price, and the wishlist flag and description are the only values that
 * can change after construction.
 */
package com.garteren.android.localapp.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.garteren.android.localapp.apiClient.model.catalog.Image;
import com.garteren.android.localapp.apiClient.model.catalog.Price;
import com.garteren.android.localapp.apiClient.model.catalog.RelSupplier;
import com.garteren.android.localapp.apiClient.model.catalog.Variant;
import com.garteren.android.localapp.apiClient.model.partners.PartnerCatalog;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CatalogModel implements Comparable<CatalogModel>, CatalogItem
{

    //Объект, содержащий описание аций или новостей

    public final String id;
    public final String code;
    public final String name;
    public String description;
    public final Integer rank;

    //Контрагент
    public final PartnerCatalog partner;

    //Теги. В теге - Тип каталога и сортировка при показе
    public final List<Tag> tags;

    //Проголосовано
    public final String voted;

    //Благотворительная ли акция
    public final Boolean charity;

    //Код категории
    public final String categoryCode;

    //Поставщик
    public final RelSupplier relSupplier;

    //Изображение
    public final String imageMain;

    //Набор изображений
    public final List<Image> images;

    //Наличие на складе
    public final String onStockAvailable;

    //Производитель
    public final String manufacturer;

    //Спецификация. Ключ для сортировки
    public final String specification;

    //Целевой-разрешенный кошелек
    public final String target;

    //Сколько пожертвовано
    public final Integer charityTotalSpent;

    //Список вариантов цен
    public final List<Variant> variants;

    /**
     * The only mutable state apart from description; it is written through setVishList and read by
     * isVishList.
     */
    public boolean isVishlist;

    /**
     * Creates model from realm model
     *
     * @param realmModel - realm model
     */
    public CatalogModel(CatalogsRealm realmModel)
    {

        // Copies the scalar fields as they are, so any nulls in the stored record are kept.
        id = realmModel.getId();
        code = realmModel.getCode();
        name = realmModel.getName();
        description = realmModel.getDescription();
        rank = realmModel.getRank();

        // A partner object is created even when the record has none; in that case its id and label
        // are not assigned here.
        partner = new PartnerCatalog();
        if (realmModel.getPartner() != null) {
            partner.idAsDictLabel = realmModel.getPartner().getName();
            partner.id = realmModel.getPartner().getPartnerID();
        }
        // Exactly one tag is built, with the sort tag as id and the catalog type as text, which
        // getSortTag and getTypeCatalog read back.
        tags = new ArrayList<>();
        Tag tag = new Tag();
        tag.id = realmModel.getSortTag();
        tag.text = realmModel.getTypeCatalog();
        tags.add(tag);

        voted = realmModel.getVoted();
        charity = realmModel.getCharity();
        categoryCode = realmModel.getCategoryCode();

        relSupplier = new RelSupplier();
        relSupplier.name = realmModel.getRelSupplierName();

        imageMain = realmModel.getImageMain();
        images = new ArrayList<>();
        // Each stored image string becomes the id of one Image; with no stored list, images stays
        // empty and getImagesCount returns 0.
        if (realmModel.getImages() != null) {
            for (String imageRealm : realmModel.getImages()) {
                Image image = new Image();
                image.id = imageRealm;
                images.add(image);
            }
        }

        onStockAvailable = realmModel.getOnStockAvailable();
        manufacturer = realmModel.getManufacturer();
        specification = realmModel.getSpecification();

        target = realmModel.getTarget();


        charityTotalSpent = realmModel.getCharityTotalSpent();

        // Exactly one variant holding exactly one price is built, so the price getters always find
        // index 0 for models made here.
        variants = new ArrayList<>();
        Variant variant = new Variant();
        variant.dateFrom = realmModel.getDataFrom();
        variant.dateTo = realmModel.getDateTo();

        variant.prices = new ArrayList<>();
        Price price = new Price();
        price.amount = realmModel.getAmount();
        price.maxAmount = realmModel.getMaxAmount();
        price.minAmount = realmModel.getMinAmount();
        price.openAmount = realmModel.getOpenAmount();
        variant.prices.add(price);

        variants.add(variant);

        // Taken from the stored record; later setVishList calls change only this object.
        isVishlist = realmModel.isVishList();

    }

    @Override
    public int compareTo(@NonNull CatalogModel another)
    {
        // Reads the first price directly; models from this constructor always have one variant
        // with one price.
        Double myPrice = variants.get(0).prices.get(0).amount;
        Double anotherPrice = another.variants.get(0).prices.get(0).amount;
        // -1 marks a specification that does not parse as an integer; a specification that is
        // literally "-1" is treated the same way.
        int s1 = -1;
        try {
            s1 = Integer.parseInt(specification);
        } catch (Exception e) {
        }
        int s2 = -1;
        try {
            s2 = Integer.parseInt(another.specification);
        } catch (Exception e) {
        }
        // Neither specification is numeric, so the first price decides. For example, prices 100.0
        // and 50.0 return 1 and equal prices return 0.
        if (s1 == -1 && s2 == -1) {
            if (myPrice == null || anotherPrice == null) {
                // A null price sorts before any price.
                return myPrice == anotherPrice ? 0 : (myPrice == null ? -1 : 1);
            }
            if (myPrice.doubleValue() == anotherPrice.doubleValue()) {
                return 0;
            } else if (myPrice > anotherPrice) {
                return 1;
            } else {
                return -1;
            }
        }

        // Both specifications are numeric: "3" against "10" gives 3 < 10, so the result is -1.
        if (s1 != -1 && s2 != -1) {
            if (s1 > s2) {
                return 1;
            } else if (s1 == s2) {
                return 0;
            } else {
                return -1;
            }
        }

        // A numeric specification sorts after a non-numeric one, so "abc" against "5" returns -1.
        if (s1 == -1 && s2 != -1) {
            return -1;
        } else if (s1 != -1 && s2 == -1) {
            return 1;
        }

        return 0;
    }

    @Override
    public Double getAmount()
    {
        // Returns null when there is no variant or no price, instead of throwing; getMaxAmount,
        // getMinAmount and getOpenAmount use the same check.
        if (CollectionUtils.isEmpty(variants) || (CollectionUtils.isEmpty(variants.get(0).prices))) {
            return null;
        }
        return variants.get(0).prices.get(0).amount;
    }

    @Override
    public String getCategoryCode()
    {
        return categoryCode;
    }

    @Override
    public Boolean getCharity()
    {
        return charity;
    }

    @Override
    public Integer getCharityTotalSpent()
    {
        return charityTotalSpent;
    }

    @Override
    public String getCode()
    {
        return code;
    }

    @Override
    public Date getDataFrom()
    {
        if (CollectionUtils.isEmpty(variants)) {
            return null;
        }
        return variants.get(0).dateFrom;
    }

    @Override
    public Date getDateTo()
    {
        if (CollectionUtils.isEmpty(variants)) {
            return null;
        }
        return variants.get(0).dateTo;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getImage(int id)
    {
        if (images == null) {
            return null;
        }
        // The index must be from 0 to getImagesCount() - 1, or List.get throws
        // IndexOutOfBoundsException.
        return images.get(id).id;
    }

    @Override
    public int getImagesCount()
    {
        // Reports 0 when the list is null, which matches the null check in getImage.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getImageMain() { return imageMain; }

    @Override
    public String getManufacturer()
    {
        return manufacturer;
    }

    @Override
    public Double getMaxAmount()
    {
        if (CollectionUtils.isEmpty(variants) || (CollectionUtils.isEmpty(variants.get(0).prices))) {
            return null;
        }
        return variants.get(0).prices.get(0).maxAmount;
    }

    @Override
    public Double getMinAmount()
    {
        if (CollectionUtils.isEmpty(variants) || (CollectionUtils.isEmpty(variants.get(0).prices))) {
            return null;
        }
        return variants.get(0).prices.get(0).minAmount;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getOnStockAvailable()
    {
        return onStockAvailable;
    }

    @Override
    public Double getOpenAmount()
    {
        if (CollectionUtils.isEmpty(variants) || (CollectionUtils.isEmpty(variants.get(0).prices))) {
            return null;
        }
        return variants.get(0).prices.get(0).openAmount;
    }

    /**
     * Returns partner id if exists
     *
     * @return partner id if exists otherwise null
     */
    @Override
    public String getPartnerId()
    {
        // Because the constructor always creates a partner, this returns whatever id that object
        // holds, which may be unset.
        if (hasPartner()) {
            return partner.getId();
        }

        return null;
    }

    /**
     * Returns partner name if exists
     *
     * @return partner name if exists otherwise null
     */
    @Override
    public String getPartnerName()
    {
        if (hasPartner()) {
            return partner.getIdAsDictLabel();
        }

        return null;
    }

    @Override
    public Integer getRank()
    {
        return rank;
    }

    @Override
    public String getRelSupplierName()
    {
        return relSupplier != null ? relSupplier.name : null;
    }

    @Override
    public String getSortTag()
    {
        if (CollectionUtils.isEmpty(tags)) {
            // Returns an empty string rather than null when there are no tags; getTypeCatalog does
            // the same.
            return "";
        }
        return tags.get(0).id;
    }

    @Override
    public String getSpecification()
    {
        return specification;
    }

    @Override
    public String getTarget()
    {
        return target;
    }

    @Override
    public String getTypeCatalog()
    {
        if (CollectionUtils.isEmpty(tags)) {
            return "";
        }
        return tags.get(0).text;
    }

    /**
     * Describes if current model has partner
     *
     * @return true if current model has partner, otherwise false
     */
    @Override
    public boolean hasPartner()
    {
        // Checks only that a partner object exists, not that its id or name are filled in.
        return partner != null;
    }

    /**
     * Describes if current model is push to vishlist
     *
     * @return true if current model is push to vishlist, otherwise false
     */
    @Override
    public boolean isVishList()
    {
        return isVishlist;
    }

    @Override
    public String getVoted()
    {
        return voted;
    }

    public void setDescription(String description)
    {

        // description is not final, so it can be replaced after construction, for example once
        // full details are loaded.
        this.description = description;
    }

    @Override
    public void setVishList(boolean isVishList)
    {
        // Changes only this in-memory model; nothing in this class writes the flag back to the
        // stored record.
        isVishlist = isVishList;
    }

}
