/*
 * Holds a reply made of an error code, validation messages, field validation text, a message and a
 * list of Partner objects. The four overriding getters return the status fields unchanged, and the
 * partner list is read straight from the public field.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.apiClient.model.partners.Partner;

import java.util.List;

public class PartnerResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    public List<Partner> response;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String[] getValidationMessages() {
        // Returns the stored array itself, so a caller that edits it changes this response.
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
