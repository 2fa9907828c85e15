/*
 * Product variant with code, name and validity dates, plus price, delivery channel and order
 * channel lists that start null until filled.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

import java.util.Date;
import java.util.List;

public class Variant {

    public String code;
    public String name;
    public List<Price> prices = null;
    public List<DeliveryChannel> deliveryChannels = null;
    public Date dateFrom;
    public Date dateTo;
    public List<Object> orderChannels = null;

}
