/*
 * Parsed wallet reply. The code, message and validation fields back the Response getters. The
 * wallet itself is a MyWallet held in the public field response, which stays null when the reply
 * has none.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.apiClient.model.person.MyWallet;

public class MyWalletResponse extends Response {

    public String errorCode;
    public String msg;
    public String fieldValidationMessages;
    public String[] validationMessages;
    public MyWallet response;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getFieldValidationMessages() {
        return fieldValidationMessages;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String[] getValidationMessages() {
        return validationMessages;
    }
}
