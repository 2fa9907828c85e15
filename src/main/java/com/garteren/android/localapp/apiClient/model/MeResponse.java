/*
 * Parsed reply of the customer me call. The code, message and validation fields back the Response
 * getters. The profile sits in the public field response as a ResponsePerson, which has no getter.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class MeResponse extends Response {

    public String errorCode;
    public String msg;
    public String fieldValidationMessages;
    public String[] validationMessages;
    public ResponsePerson response;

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
