/*
 * Basket line storing an id and quantity as strings in inherited fields, keeping the unit price as
 * an int for getSum.
 */
package com.garteren.android.localapp.data;

import com.garteren.android.localapp.apiClient.model.catalog.Basket;

public class OrderBasket extends Basket {
    private final int price;

    public OrderBasket(String id, int price, Integer quantity) {
        this.price = price;
        this.productCode = String.valueOf(id);
        this.quantity = String.valueOf(quantity);
    }

    public int getSum() {
        // Parses the stored quantity back; price 150 and quantity 3 give 450.
        return price * Integer.valueOf(quantity);
    }
}
