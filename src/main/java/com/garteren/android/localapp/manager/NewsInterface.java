package com.garteren.android.localapp.manager;

import com.garteren.android.localapp.apiClient.model.transaction.PartnerInterface;
import com.garteren.android.localapp.apiClient.model.transaction.PlaceInterface;

import java.util.Date;
import java.util.List;

/**
 * A news item as read by the screens. Only the benefit value and the like flag can be changed
 * through it.
 */
public interface NewsInterface {
    String getId();

    String getPubName();

    String getPubDescription();

    String getImage();

    PlaceInterface getPlace();

    Date getDateTo();

    Date getDateFrom();

    String getBenefitValue();

    /**
     * Changes the item itself, so other holders of the same object see the new value.
     */
    void setBenefitValue(String changeValue);

    String getBenefitType();

    String getTypeOffer();

    List<Tag> getTags();

    /** Возвращает признак (разрешено-нет) отмечать новость как полезную. */
    boolean isAcceptanceEnabled();

    /** Возвращает признак (отмечена-нет) полезноcти новости */
    boolean isAccepted();

    /** Возвращает дату принятия пользователем новости. <strong>null</strong> null -- если новость не принята.
     * @see NewsInterface#isAccepted()
     */
    Date getAcceptedDate();


    boolean isLike();

    /**
     * Sets the like flag on this object only. The interface itself provides no way to persist it.
     */
    void setLike(boolean isLike);

    String getVisualizationType();

    Date getDate();

    PartnerInterface getPartner();

    /**
     * Returns priority for showing 0 - is the highest priority,
     *
     * @return priority for showing, where 0 is the highest priority
     */
    int getOrder();

    boolean isArchival();
}
