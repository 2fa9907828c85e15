/*
 * Reply holding the status fields plus a debugCode string at top level.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class RegistrationOTPResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    public String debugCode;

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
