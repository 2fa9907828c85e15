/*
 * Delivery address holding only a city and a free-text address line.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class DeliveryAddress {

    public String city;
    public String address;

}
