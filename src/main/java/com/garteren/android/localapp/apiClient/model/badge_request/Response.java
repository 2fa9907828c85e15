package com.garteren.android.localapp.apiClient.model.badge_request;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of survey/placeSurvey: the id of the survey bound to the place.
 */
public class Response {

    @SerializedName("surveyId")
    private String surveyId;

    public String getSurveyId() {
        return surveyId;
    }
}
