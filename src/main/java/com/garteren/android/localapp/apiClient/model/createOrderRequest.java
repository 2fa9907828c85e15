/*
 * Request to create an order, holding a context, an Order and a list of Basket entries.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.catalog.Basket;
import com.garteren.android.localapp.apiClient.model.catalog.Order;

import java.util.ArrayList;
import java.util.List;

public class createOrderRequest extends Request {
    public Context context;
    public Order order;

    /**
     * Final and created empty, so the list is never null; callers add Basket entries to it rather
     * than assigning a new list.
     */
    public final List<Basket> basket = new ArrayList<Basket>();
}
