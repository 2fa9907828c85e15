/*
 * Order result carrying only the order number, as a string.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class OrderResponse {

    public String orderNo;

}
