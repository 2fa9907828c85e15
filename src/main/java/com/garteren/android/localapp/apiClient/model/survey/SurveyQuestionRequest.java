/*
 * Extends SurveyGetRequest with auto, finish and previous flags, a list of QuestionInfo answers
 * and a survey version string. The flags default to false and the list to empty until setters
 * change them.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import com.google.gson.annotations.SerializedName;
import com.garteren.android.localapp.apiClient.model.Context;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestionRequest extends SurveyGetRequest {

    private boolean auto;
    private boolean finish;
    private boolean previous;
    private List<QuestionInfo> questions = new ArrayList<>();
    /**
     * Gson writes and reads txNo under the JSON key surveyVersion rather than its field name.
     */
    @SerializedName("surveyVersion")
    private String txNo;

    public SurveyQuestionRequest(Context context, String id) {
        super(context, id);
    }

    /**
     * Returns the live list, so adding to it changes what the request holds.
     */
    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isPrevious() {
        return previous;
    }

    public String getTxNo() {
        return txNo;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setPrevious(boolean previous) {
        this.previous = previous;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public void setTxNo(String txNo) {
        this.txNo = txNo;
    }
}
