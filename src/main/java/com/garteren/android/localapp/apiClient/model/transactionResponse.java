/*
 * Reply to a transaction request holding status fields and a private list of NewsModel items.
 * getResponse returns that list, and setResponse takes it from another transactionResponse rather
 * than from a list.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.manager.NewsModel;

import java.util.List;

public class transactionResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

    private List<NewsModel> response;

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

    /**
     * Returns the list itself, so edits by the caller reach this response and any response sharing
     * it.
     */
    public List<NewsModel> getResponse() {
        return response;
    }

    // Copies the list held by the given response
    public void setResponse(transactionResponse response) {
        // Stores the other object's list reference, so both responses share one list and later
        // edits show in each; a null argument sets the list to null.
        this.response = response == null ? null : response.response;
    }
}
