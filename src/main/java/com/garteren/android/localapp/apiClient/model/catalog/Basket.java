/*
 * Basket line holding a product code and its quantity, both kept as strings.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class Basket {

    public String productCode;
    public String quantity;

}
