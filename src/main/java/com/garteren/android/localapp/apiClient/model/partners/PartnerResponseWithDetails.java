/*
 * Same shape as GetPartnersResponse: the Response accessors return the public msg, errorCode and
 * validation fields, and the list of Partner sits in response.
 */
package com.garteren.android.localapp.apiClient.model.partners;

import com.garteren.android.localapp.apiClient.Response;

import java.util.List;

public class PartnerResponseWithDetails extends Response {

    public String msg;
    public String[] validationMessages;
    /**
     * Partner compares by its order value, so Collections.sort puts this list in ascending order.
     */
    public List<Partner> response;
    public String errorCode;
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
