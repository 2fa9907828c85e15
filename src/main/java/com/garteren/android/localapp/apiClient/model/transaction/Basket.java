package com.garteren.android.localapp.apiClient.model.transaction;

/**
 * One line of a transaction receipt. Quantity and amount are numeric strings.
 */
public class Basket {
    public String name;
    public String quantity;
    public String amountGross;
    public String productCode;
}
