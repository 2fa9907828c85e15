package com.garteren.android.localapp.apiClient.model.transaction;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.Context;

/**
 * Asks tx/get for the transaction with this id.
 */
public class transactionDetailsRequest extends Request {
    public Context context;
    public String id;
}
