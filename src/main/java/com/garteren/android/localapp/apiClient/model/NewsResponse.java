/*
 * Parsed reply of the offer find call. The code, message and validation fields back the Response
 * getters. The offers arrive as a List of NewsModel in the public field response, null when the
 * reply carries no list.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.manager.NewsModel;

import java.util.List;

public class NewsResponse extends Response {

    public String errorCode;
    public String msg;
    public String fieldValidationMessages;
    public String[] validationMessages;
    public List<NewsModel> response;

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
