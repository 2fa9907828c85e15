/*
 * Reply with status fields and a list of CatalogModel items from the manager package.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.manager.CatalogModel;

import java.util.List;

public class catalogListResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    /**
     * Public and read directly, since no getter covers it; it is null when never set, so callers
     * must check before iterating.
     */
    public List<CatalogModel> response;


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


}
