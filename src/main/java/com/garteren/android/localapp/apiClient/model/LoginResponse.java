/*
 * Parsed login reply. The code, message and validation fields back the Response getters. The login
 * payload is a private ResponseLogin reached through getResponse and setResponse, and it stays
 * null when the reply carries none.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class LoginResponse extends Response {

    public String errorCode;
    public String msg;
    public String fieldValidationMessages;
    public String[] validationMessages;
    private ResponseLogin response;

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

    public ResponseLogin getResponse() {
        return response;
    }

    public void setResponse(ResponseLogin response) {
        this.response = response;
    }
}
