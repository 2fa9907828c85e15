/*
 * Request with a context, a range held as two long values, a card number and a person id.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class TransactionRequest extends Request {
    public Context context;
    public long dateFrom;
    public long dateTo;
    public String cardNo;
    public String personId;
}
