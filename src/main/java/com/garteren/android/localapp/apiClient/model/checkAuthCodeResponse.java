/*
 * Reply with status fields and a DebugCode object in its public response field; the getters return
 * the status fields as stored and leave response to direct field access.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class checkAuthCodeResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    public DebugCode response;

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
