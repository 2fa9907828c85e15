/*
 * Carries the server's answer to a transaction-details request: the four getters return the error
 * fields Response works with, and response holds the details DataManager.trDetailsResponse passes
 * on.
 */
package com.garteren.android.localapp.apiClient.model.transaction;

import com.garteren.android.localapp.apiClient.Response;

public class transactionDetailsResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;
    /**
     * Null when no details came back; trDetailsResponse then posts an error instead.
     */
    public detailsTxResp response;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String[] getValidationMessages() {
        return validationMessages;
    }

    @Override
    public String getFieldValidationMessages() {
        return fieldValidationMessages;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
