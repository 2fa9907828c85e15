/*
 * Declares the survey screen's presenter operations: fetching a survey, fetching a survey id and
 * storing one answer, each reporting back to an attached SurveyView.
 */
package com.garteren.android.localapp.activity.survey;

import com.garteren.android.localapp.activity.base.MvpPresenter;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionRequest;

public interface Presenter extends MvpPresenter<SurveyView> {
    void loadSurvey(String surveyId, String surveyTitle, String surveyImage);
    void storeAnswer(SurveyQuestionRequest request);
    void getSurveyId(String surveyId);
}
