/*
 * Reply to an order request with status fields, each returned unchanged by its getter.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.apiClient.model.catalog.OrderResponse;

public class createOrderResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    /**
     * Holds the OrderResponse from the reply; nothing here reads it, so callers take it from this
     * public field.
     */
    public OrderResponse response;

    public String getErrorCode() {
        return errorCode;
    }

    public String[] getValidationMessages() {
        return validationMessages;
    }

    public String getFieldValidationMessages() {
        return fieldValidationMessages;
    }

    public String getMsg() {
        return msg;
    }


}
