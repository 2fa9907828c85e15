/*
 * Holds the answer recorded for one question: an untyped answerValue, the question text and code,
 * a string emptyAnswer and a missing flag. It moves between Android components as a Parcelable.
 * Only answerValue is set by the constructor, and the rest come from setters. Question keeps one
 * of these as its answer.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionAnswer implements Parcelable {
    /**
     * This is a String here, unlike the boolean of the same name in AnswerWrapper.
     */
    private String emptyAnswer;
    private String question;
    private String questionCode;
    private boolean missing;
    /**
     * Can hold any object. writeValue tags its runtime type so readValue can rebuild it, and
     * writing a type that Parcel does not support throws.
     */
    private Object answerValue;

    public QuestionAnswer(Object answerValue) {
        this.answerValue = answerValue;
    }

    /**
     * Reads emptyAnswer, question, questionCode, missing and answerValue in the order
     * writeToParcel writes them.
     */
    protected QuestionAnswer(Parcel in) {
        emptyAnswer = in.readString();
        question = in.readString();
        questionCode = in.readString();
        missing = in.readByte() != 0;
        // readValue uses this class loader for any Parcelable or Serializable held in answerValue.
        answerValue = in.readValue(QuestionAnswer.class.getClassLoader());
    }

    public static final Creator<QuestionAnswer> CREATOR = new Creator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel in) {
            return new QuestionAnswer(in);
        }

        @Override
        public QuestionAnswer[] newArray(int size) {
            return new QuestionAnswer[size];
        }
    };

    public Object getAnswerValue() {
        return answerValue;
    }

    public String getEmptyAnswer() {
        return emptyAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public boolean isMissing() {
        return missing;
    }

    public void setAnswerValue(Object answerValue) {
        this.answerValue = answerValue;
    }

    public void setEmptyAnswer(String emptyAnswer) {
        this.emptyAnswer = emptyAnswer;
    }

    public void setMissing(boolean missing) {
        this.missing = missing;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emptyAnswer);
        dest.writeString(question);
        dest.writeString(questionCode);
        // missing is written as 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (missing ? 1 : 0));
        // Written last, because the constructor reads it last.
        dest.writeValue(answerValue);
    }
}
