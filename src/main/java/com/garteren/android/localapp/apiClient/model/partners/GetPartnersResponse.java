/*
 * Partner list reply that implements the Response accessors by returning its own public fields;
 * the payload is the list of Partner held in response.
 */
package com.garteren.android.localapp.apiClient.model.partners;

import com.garteren.android.localapp.apiClient.Response;

import java.util.List;

public class GetPartnersResponse extends Response {

    public String msg;
    public String[] validationMessages;
    public List<Partner> response;
    public String errorCode;
    /**
     * This is a single string, while validationMessages is an array.
     */
    public String fieldValidationMessages;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getFieldValidationMessages() {
        return fieldValidationMessages;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String[] getValidationMessages() {
        return validationMessages;
    }

}
