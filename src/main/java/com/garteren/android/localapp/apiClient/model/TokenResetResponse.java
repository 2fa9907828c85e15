/*
 * Reply to a token reset, holding status fields that overriding getters return unchanged and a
 * ResponseLogin kept behind a getter and setter.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class TokenResetResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    /**
     * Private, unlike the status fields, so callers read it through getResponse and replace it
     * through setResponse; it stays null until set.
     */
    private ResponseLogin response;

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

    public ResponseLogin getResponse() {
        return response;
    }

    public void setResponse(ResponseLogin response) {
        this.response = response;
    }


}
