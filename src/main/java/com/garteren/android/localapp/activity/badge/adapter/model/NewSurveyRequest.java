/*
 * Request body for submitting survey answers: it extends the survey fetch request with a survey
 * version, a place id and the answered questions, which Gson serializes by field.
 */
package com.garteren.android.localapp.activity.badge.adapter.model;

import com.google.gson.annotations.SerializedName;
import com.garteren.android.localapp.apiClient.model.Context;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetRequest;

import java.util.ArrayList;
import java.util.List;

public class NewSurveyRequest extends SurveyGetRequest {

    /**
     * txNo is sent and read under the JSON key "surveyVersion", not under its field name.
     */
    @SerializedName("surveyVersion")
    private String txNo;
    private String placeId;
    /**
     * Starts empty, so getQuestions returns a usable list until setQuestions replaces it.
     */
    private List<NewQuestion> questions = new ArrayList<>();

    public NewSurveyRequest(Context context, String surveyCode) {
        super(context, surveyCode);
    }

    public List<NewQuestion> getQuestions() {
        return questions;
    }

    public String getTxNo() {
        return txNo;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setQuestions(List<NewQuestion> questions) {
        this.questions = questions;
    }

    public void setTxNo(String txNo) {
        this.txNo = txNo;
    }
}
