/*
 * Carries a user's answer to one survey question as a Parcelable. It holds the chosen Answer
 * options, an empty-answer flag, typed values for list, text, number, date and boolean answers,
 * and an untyped answerValue. writeToParcel and the Parcel constructor must keep the same field
 * order. The Integer gets a presence byte before the int and the Boolean a three-state byte, so
 * null survives the round trip. QuestionInfo holds one of these as its answer.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnswerWrapper implements Parcelable {

    /**
     * Starts as an empty list; setAnswers can replace it, and a null list written to a parcel
     * comes back null.
     */
    private List<Answer> answers = new ArrayList<>();
    private boolean emptyAnswer;
    private List<String> answerValueList = new ArrayList<>();
    private String answerValueText;
    private Integer answerValueNumber;
    private String answerValueDate;
    private Boolean answerValueBoolean;
    /**
     * This is not written to the parcel, so an object rebuilt from a parcel has answerValue null.
     */
    private Object answerValue;

    public AnswerWrapper() {
    }

    /**
     * Reads in writeToParcel's order: emptyAnswer first, then answers, list, text, number, date
     * and boolean. Changing one side without the other misaligns every later field.
     */
    protected AnswerWrapper(Parcel in) {
        emptyAnswer = in.readByte() != 0;
        answers = in.createTypedArrayList(Answer.CREATOR);
        answerValueList = in.createStringArrayList();
        answerValueText = in.readString();
        // A zero presence byte means null and no int follows; otherwise an int follows, so 42 is
        // stored as byte 1 then int 42.
        if (in.readByte() == 0) {
            answerValueNumber = null;
        } else {
            answerValueNumber = in.readInt();
        }
        answerValueDate = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpAnswerValueBoolean = in.readByte();
        // Any byte other than 0 or 1 also reads as false.
        answerValueBoolean = tmpAnswerValueBoolean == 0 ? null : tmpAnswerValueBoolean == 1;
    }

    public static final Creator<AnswerWrapper> CREATOR = new Creator<AnswerWrapper>() {
        @Override
        public AnswerWrapper createFromParcel(Parcel in) {
            return new AnswerWrapper(in);
        }

        @Override
        public AnswerWrapper[] newArray(int size) {
            return new AnswerWrapper[size];
        }
    };

    public Object getAnswerValue() {
        return answerValue;
    }

    public Boolean getAnswerValueBoolean() {
        return answerValueBoolean;
    }

    public String getAnswerValueDate() {
        return answerValueDate;
    }

    /**
     * Returns the list itself, so a caller's changes alter this wrapper.
     */
    public List<String> getAnswerValueList() {
        return answerValueList;
    }

    public Integer getAnswerValueNumber() {
        return answerValueNumber;
    }

    public String getAnswerValueText() {
        return answerValueText;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public boolean isEmptyAnswer() {
        return emptyAnswer;
    }

    public void setAnswerValue(Object answerValue) {
        this.answerValue = answerValue;
    }

    public void setAnswerValueBoolean(Boolean answerValueBoolean) {
        this.answerValueBoolean = answerValueBoolean;
    }

    public void setAnswerValueDate(String answerValueDate) {
        this.answerValueDate = answerValueDate;
    }

    public void setAnswerValueList(List<String> answerValueList) {
        this.answerValueList = answerValueList;
    }

    public void setAnswerValueNumber(Integer answerValueNumber) {
        this.answerValueNumber = answerValueNumber;
    }

    public void setAnswerValueText(String answerValueText) {
        this.answerValueText = answerValueText;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setEmptyAnswer(boolean emptyAnswer) {
        this.emptyAnswer = emptyAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // emptyAnswer goes first here and is read first in the constructor, even though it is
        // declared after answers.
        dest.writeByte((byte) (emptyAnswer ? 1 : 0));
        dest.writeTypedList(answers);
        dest.writeStringList(answerValueList);
        dest.writeString(answerValueText);
        if (answerValueNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(answerValueNumber);
        }
        dest.writeString(answerValueDate);
        // Uses the same three-state coding the constructor decodes, so a false answer stays
        // distinct from a null one.
        dest.writeByte((byte) (answerValueBoolean == null ? 0 : (answerValueBoolean ? 1 : 2)));
    }
}
