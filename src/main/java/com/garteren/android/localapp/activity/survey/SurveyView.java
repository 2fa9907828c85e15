/*
 * Callbacks through which the presenter reports results to the survey screen. showError takes
 * either a string resource id or a server message, and showSurvey, unlike newSurvey, also carries
 * the survey version.
 */
package com.garteren.android.localapp.activity.survey;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.apiClient.model.survey.Question;

import java.util.List;

public interface SurveyView extends MvpView {
    void addNewDependentQuestions(List<Question> questions);

    void showSurvey(String surveyId, List<Question> questions, String surveyVersion, String finalText,  boolean endDate, String surveyTitle, String surveyImage);

    void nextQuestion();

    void showError(int error);

    void showError(String error);

    void getSurveyIdSuccess(String surveyId);

    void showDialogIfSurveyIdNotAvailable();

    void newSurvey(String surveyId, List<Question> questions, String finalText, boolean endDate, String surveyTitle, String surveyImage);

}
