/*
 * Order fields: auth code, recipient phone and name, delivery channel, place, a nested
 * DeliveryAddress, and a comment.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class Order {

    public String authCode;
    public String deliveryPhone;
    public String deliveryRecipientName;
    public String deliveryChannel;
    public String deliveryPlace;
    public DeliveryAddress deliveryAddress;
    public String comment;

}
