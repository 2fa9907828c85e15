/*
 * Reply to a token signature request with status fields and a ResponseLogin reached only through a
 * getter and setter.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class tokenSignatureResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    /**
     * Private, so getResponse and setResponse are the only way in; it stays null until a caller
     * sets it.
     */
    private ResponseLogin response;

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

    public ResponseLogin getResponse() {
        return response;
    }

    public void setResponse(ResponseLogin response) {
        this.response = response;
    }
}
