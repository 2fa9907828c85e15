/*
 * Models one survey question as a Parcelable, with its text, help, images, answer type, an
 * optional dictionary of choices and the current QuestionAnswer. Every one of its eleven fields is
 * written and read back in a fixed order. The same fields drive equals, hashCode and toString, so
 * adding a field means updating all five places. The nested DictItem holds a key and value choice
 * with an optional image and alt text, and is itself Parcelable.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class Question implements Parcelable {
    private String code;
    private String text;
    private String help;
    /**
     * May be null; writeStringList and createStringArrayList keep null as null.
     */
    private List<String> images;
    /**
     * Written with its class name through writeParcelable, and null is allowed.
     */
    private QuestionAnswer answer;
    private boolean mandatory;
    private String answerType;
    /**
     * Choices for dictionary-style answers; a null list round-trips as null.
     */
    private List<DictItem> dict;
    private String answerTypeAsDictLabel;
    /**
     * Nothing in this class reads this flag except the parcel code, equals, hashCode and toString.
     */
    private boolean visibilityDependsOn;
    private String surveyId;

    public boolean isVisibilityDependsOn() {
        return visibilityDependsOn;
    }

    public void setVisibilityDependsOn(boolean visibilityDependsOn) {
        this.visibilityDependsOn = visibilityDependsOn;
    }

    /**
     * Only answerType is set here. Other references start null and both booleans false until
     * setters run.
     */
    public Question(String at) {
        answerType = at;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The nested answer and dict items print with Object's default toString, because neither class
     * overrides it.
     */
    @Override
    public String toString() {
        return "Question{" +
                "code='" + code + '\'' +
                ", text='" + text + '\'' +
                ", help='" + help + '\'' +
                ", images=" + images +
                ", answer=" + answer +
                ", mandatory=" + mandatory +
                ", answerType='" + answerType + '\'' +
                ", dict=" + dict +
                ", answerTypeAsDictLabel='" + answerTypeAsDictLabel + '\'' +
                ", visibilityDependsOn=" + visibilityDependsOn +
                ", surveyId='" + surveyId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the format the Parcel constructor reads, so the two must change together.
        dest.writeString(code);
        dest.writeString(text);
        dest.writeString(help);
        dest.writeStringList(images);
        // Writes the QuestionAnswer's class name and then its own writeToParcel output, so the
        // reader needs a class loader that can find it.
        dest.writeParcelable(answer, flags);
        dest.writeByte((byte) (mandatory ? 1 : 0));
        dest.writeString(answerType);
        // Each DictItem is written without a class name, so the reader must supply
        // DictItem.CREATOR.
        dest.writeTypedList(dict);
        dest.writeString(answerTypeAsDictLabel);
        dest.writeByte((byte) (visibilityDependsOn ? 1 : 0));
        dest.writeString(surveyId);
    }

    @Override
    public boolean equals(Object o) {
        // Compares all eleven fields. answer and the dict elements compare by reference, because
        // QuestionAnswer and DictItem do not override equals. So a Question rebuilt from a parcel
        // is not equal to the original when it has an answer or a non-empty dict.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Question question = (Question) o;
        return mandatory == question.mandatory &&
                visibilityDependsOn == question.visibilityDependsOn &&
                Objects.equals(code, question.code) &&
                Objects.equals(text, question.text) &&
                Objects.equals(help, question.help) &&
                Objects.equals(images, question.images) &&
                Objects.equals(answer, question.answer) &&
                Objects.equals(answerType, question.answerType) &&
                Objects.equals(dict, question.dict) &&
                Objects.equals(answerTypeAsDictLabel, question.answerTypeAsDictLabel) &&
                Objects.equals(surveyId, question.surveyId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal questions get equal hashes. Changing a field
        // through a setter changes the hash, so a Question used as a HashSet element or HashMap
        // key must not be modified.
        return Objects.hash(code, text, help, images, answer, mandatory, answerType, dict, answerTypeAsDictLabel, visibilityDependsOn, surveyId);
    }

    /**
     * Reads in writeToParcel's order, and any nonzero byte reads as true for both flags.
     */
    protected Question(Parcel in) {
        code = in.readString();
        text = in.readString();
        help = in.readString();
        images = in.createStringArrayList();
        // QuestionAnswer's class loader resolves the class name that writeParcelable stored.
        answer = in.readParcelable(QuestionAnswer.class.getClassLoader());
        mandatory = in.readByte() != 0;
        answerType = in.readString();
        dict = in.createTypedArrayList(DictItem.CREATOR);
        answerTypeAsDictLabel = in.readString();
        visibilityDependsOn = in.readByte() != 0;
        surveyId = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String getAnswerType() {
        return answerType;
    }

    public String getCode() {
        return code;
    }

    public List<DictItem> getDict() {
        return dict;
    }

    public String getHelp() {
        return help;
    }

    public List<String> getImages() {
        return images;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getText() {
        return text;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDict(List<DictItem> dict) {
        this.dict = dict;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getAnswerTypeAsDictLabel() {
        return answerTypeAsDictLabel;
    }

    public void setAnswerTypeAsDictLabel(String answerTypeAsDictLabel) {
        this.answerTypeAsDictLabel = answerTypeAsDictLabel;
    }

    public QuestionAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(QuestionAnswer answer) {
        this.answer = answer;
    }

    /**
     * One selectable choice: key and value come from the constructor, while image and imageAlt are
     * set only through setters.
     */
    public static class DictItem implements Parcelable {
        private String image;
        private String imageAlt;
        private String key;
        private String value;

        public DictItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The order image, imageAlt, key, value must match the Parcel constructor below.
            dest.writeString(image);
            dest.writeString(imageAlt);
            dest.writeString(key);
            dest.writeString(value);
        }

        protected DictItem(Parcel in) {
            image = in.readString();
            imageAlt = in.readString();
            key = in.readString();
            value = in.readString();
        }

        /**
         * Both Question and QuestionInfo pass this to createTypedArrayList to rebuild their dict
         * lists.
         */
        public static final Creator<DictItem> CREATOR = new Creator<DictItem>() {
            @Override
            public DictItem createFromParcel(Parcel in) {
                return new DictItem(in);
            }

            @Override
            public DictItem[] newArray(int size) {
                return new DictItem[size];
            }
        };

        public String getImage() {
            return image;
        }

        public String getImageAlt() {
            return imageAlt;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageAlt(String imageAlt) {
            this.imageAlt = imageAlt;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
