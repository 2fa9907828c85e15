/*
 * Minimal reply carrying only a code and a message, used where no payload is read. Both validation
 * getters return null.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class BaseResponse extends Response {

    /**
     * Success means the code is exactly "0": null, "00" or "1" all give false. Calling equals on
     * the literal keeps a null code from throwing.
     */
    public boolean isSuccessful(){
        return "0".equals(errorCode);
    }

    public String errorCode;
    public String msg;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getFieldValidationMessages() {
        return null;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String[] getValidationMessages() {
        return null;
    }
}
