/*
 * Holds the survey/get reply. The outer response field carries a Data with the questions, the
 * closing text, a finished flag and the survey version.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import com.garteren.android.localapp.apiClient.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of survey/get: the questions of one survey and its closing text.
 */
public class SurveyGetResponse extends BaseResponse {
    private Data response;

    public Data getResponse() {
        return response;
    }

    public static class Data {
        /**
         * Starts empty, so a Data made without questions returns an empty list rather than null.
         */
        private List<Question> questions = new ArrayList<>();
        private String finishText;
        private boolean finished;
        private String surveyVersion;

        public String getFinishText() {
            return finishText;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public String getSurveyVersion() {
            return surveyVersion;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
