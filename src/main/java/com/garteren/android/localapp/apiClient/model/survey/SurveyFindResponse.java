/*
 * Server reply whose list of Survey objects starts empty, so a new instance returns a non-null
 * list until setResponse replaces it.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import com.garteren.android.localapp.apiClient.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SurveyFindResponse extends BaseResponse {

    private List<Survey> response = new ArrayList<>();

    public List<Survey> getResponse() {
        return response;
    }

    public void setResponse(List<Survey> response) {
        this.response = response;
    }
}
