/*
 * Carries one question's code, answer type, dictionary label, choices and an AnswerWrapper holding
 * the user's answer, as a Parcelable. SurveyQuestionRequest sends a list of these. It reuses
 * Question.DictItem for the choices. writeToParcel and the Parcel constructor use the same
 * five-field order.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionInfo implements Parcelable{
    private String code;
    private String answerType;
    /**
     * Unlike Question, the answer here is an AnswerWrapper rather than a QuestionAnswer, and it
     * may be null.
     */
    private AnswerWrapper answer;
    private String answerTypeAsDictLabel;
    private List<Question.DictItem> dict;

    /**
     * Leaves every field null until setters fill them.
     */
    public QuestionInfo() {
    }

    protected QuestionInfo(Parcel in) {
        code = in.readString();
        answerType = in.readString();
        // AnswerWrapper's class loader resolves the class name that writeParcelable stored.
        answer = in.readParcelable(AnswerWrapper.class.getClassLoader());
        answerTypeAsDictLabel = in.readString();
        // A null dict written by writeTypedList comes back null, and an empty one comes back
        // empty.
        dict = in.createTypedArrayList(Question.DictItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order code, answerType, answer, label, dict must stay in step with the Parcel
        // constructor.
        dest.writeString(code);
        dest.writeString(answerType);
        dest.writeParcelable(answer, flags);
        dest.writeString(answerTypeAsDictLabel);
        dest.writeTypedList(dict);
    }

    public static final Creator<QuestionInfo> CREATOR = new Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel in) {
            return new QuestionInfo(in);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };

    public String getAnswerType() {
        return answerType;
    }

    public String getCode() {
        return code;
    }

    public List<Question.DictItem> getDict() {
        return dict;
    }

    public String getAnswerTypeAsDictLabel() {
        return answerTypeAsDictLabel;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDict(List<Question.DictItem> dict) {
        this.dict = dict;
    }

    public void setAnswerTypeAsDictLabel(String answerTypeAsDictLabel) {
        this.answerTypeAsDictLabel = answerTypeAsDictLabel;
    }

    public AnswerWrapper getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerWrapper answer) {
        this.answer = answer;
    }
}
