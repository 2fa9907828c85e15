package com.garteren.android.localapp.apiClient.model.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload of tx/get: where the transaction happened, its sums (numeric strings) and its receipt.
 */
public class detailsTxResp {
    public Place place;
    public String totalGross;
    public String primaryBalanceBurned;
    public String primaryBalanceEarned;
    public List<Basket> basket = new ArrayList<>();
}
