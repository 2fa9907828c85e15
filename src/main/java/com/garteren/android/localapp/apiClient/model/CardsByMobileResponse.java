/*
 * Reply to the cards-by-mobile call. The code and message are public fields, while the card
 * payload is a private ResponseCards reached only through getResponse and setResponse.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.apiClient.ResponseCards;

public class CardsByMobileResponse extends Response {

    public String errorCode;
    public String msg;
    private ResponseCards response;

    @Override
    public String[] getValidationMessages() {
        // This method returns a new empty array rather than null, so callers can loop over it
        // without a null check. getFieldValidationMessages, by contrast, always returns null.
        return new String[0];
    }

    @Override
    public String getFieldValidationMessages() {
        return null;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResponseCards getResponse() {
        return response;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponse(ResponseCards response) {
        this.response = response;
    }
}
