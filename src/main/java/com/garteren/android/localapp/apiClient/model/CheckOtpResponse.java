/*
 * Parsed reply of the OTP check. Its fields match AwardResponse one for one, including an award
 * CatalogModel read through getAward. The code, message and validation text back the Response
 * getters.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.manager.CatalogModel;

public class CheckOtpResponse extends Response {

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
