/*
 * Parsed reply of the award get call. The code, message and validation fields back the Response
 * getters, and the award itself arrives as a CatalogModel read through getAward. That field stays
 * null when the reply has no award.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.manager.CatalogModel;

public class AwardResponse extends Response {

    public String errorCode;
    public String msg;
    public String fieldValidationMessages;
    public String[] validationMessages;
    public CatalogModel award;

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

    public CatalogModel getAward() {
        return award;
    }
}
