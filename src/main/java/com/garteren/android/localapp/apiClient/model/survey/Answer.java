/*
 * Holds one answer option, made of a code, text, image reference and a marked flag, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * four fields in the same order, with marked stored as one byte.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {
    private String code;
    private String text;
    private String image;
    private boolean marked;

    public Answer(String code, String text, String image, boolean marked) {
        this.code = code;
        this.text = text;
        this.image = image;
        this.marked = marked;
    }

    /**
     * Reads code, text, image and then marked, in the order writeToParcel writes them; any nonzero
     * byte reads as marked.
     */
    protected Answer(Parcel in) {
        code = in.readString();
        text = in.readString();
        image = in.readString();
        marked = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild Answer objects, including the lists that AnswerWrapper reads
     * with createTypedArrayList.
     */
    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(text);
        dest.writeString(image);
        // marked is stored as byte 1 for true and 0 for false.
        dest.writeByte((byte) (marked ? 1 : 0));
    }
}
