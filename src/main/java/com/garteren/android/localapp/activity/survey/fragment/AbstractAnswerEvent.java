package com.garteren.android.localapp.activity.survey.fragment;

/**
 * Base of the events the survey pages post: the code of the answered question and its answer,
 * which is a boolean, an int, a String or a list of keys depending on the question type.
 */
public class AbstractAnswerEvent {

    private String questionCode;
    private Object answer;
    private String message;

    public String getCode() {
        return questionCode;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public void setAnswerValue(Object answerValue) {
        this.answer = answerValue;
    }

    /**
     * Text answers arrive here; they share the field with setAnswerValue.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
