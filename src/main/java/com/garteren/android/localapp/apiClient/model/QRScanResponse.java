/*
 * Reply to a QR scan that carries only status data: an error code, validation messages, field
 * validation text and a message.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class QRScanResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Hands out the stored array itself, not a copy, so changes made by a caller show in this
     * response.
     */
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
