/*
 * Delivery channel code paired with a java.util.Date time value.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

import java.util.Date;

public class DeliveryChannel {

    public String code;
    public Date time;

}
