/*
 * Reply to a registration that holds the usual status fields plus a CardNumber object in response.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class RegisterResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    public CardNumber response;

    /**
     * Reads the card number through the CardNumber in response; it throws NullPointerException
     * whenever response is null, as on a reply without that object.
     */
    public String getCardNo() {
        return response.getCardNo();
    }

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
