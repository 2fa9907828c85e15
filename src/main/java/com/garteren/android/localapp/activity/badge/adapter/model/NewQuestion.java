/*
 * Parcelable holder for one survey question: code, text, image strings, answer, answer type and
 * dictionary items. It can cross Android component boundaries, for example in Intent extras or
 * Bundles. The parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so both must change together. The public constructor sets only the answer type, and the other
 * fields come through setters.
 */
package com.garteren.android.localapp.activity.badge.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.apiClient.model.survey.QuestionAnswer;

import java.util.List;

public class NewQuestion implements Parcelable {

    private String code;
    private String text;
    private List<String> images;
    private QuestionAnswer answer;
    private String answerType;
    private List<Question.DictItem> dict;

    /**
     * Reads in the same sequence as writeToParcel: code, text, images, answer, answerType, dict;
     * reordering either side misaligns every later field.
     */
    protected NewQuestion(Parcel in) {
        code = in.readString();
        text = in.readString();
        // A list written as null by writeStringList comes back as null here, not as an empty list.
        images = in.createStringArrayList();
        // QuestionAnswer's class loader is needed so the parcel can instantiate the class whose
        // name writeParcelable stored.
        answer = in.readParcelable(QuestionAnswer.class.getClassLoader());
        answerType = in.readString();
        // Rebuilds the dictionary with DictItem's CREATOR, which must match how writeTypedList
        // wrote each element.
        dict = in.createTypedArrayList(Question.DictItem.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild NewQuestion instances from a
     * parcel.
     */
    public static final Creator<NewQuestion> CREATOR = new Creator<NewQuestion>() {
        @Override
        public NewQuestion createFromParcel(Parcel in) {
            return new NewQuestion(in);
        }

        @Override
        public NewQuestion[] newArray(int size) {
            return new NewQuestion[size];
        }
    };

    public NewQuestion(String answerType) {
        this.answerType = answerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public QuestionAnswer getAnswer() {
        return answer;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getCode() {
        return code;
    }

    public List<Question.DictItem> getDict() {
        return dict;
    }

    public List<String> getImages() {
        return images;
    }

    public String getText() {
        return text;
    }

    public void setAnswer(QuestionAnswer answer) {
        this.answer = answer;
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

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(text);
        dest.writeStringList(images);
        // writeParcelable stores the concrete class name before the data, and a null answer
        // round-trips as null.
        dest.writeParcelable(answer, flags);
        dest.writeString(answerType);
        dest.writeTypedList(dict);
    }
}
