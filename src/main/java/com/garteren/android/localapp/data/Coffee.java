/*
 * Holds one catalog coffee as an immutable value that Android can pass in a Parcel. writeToParcel
 * and CREATOR must keep the same field order, and equals and hashCode use the same five fields.
 */
package com.garteren.android.localapp.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A coffee of the coffee catalog: its product code (id), name, price in bonuses, cup size ("S",
 * "M", ...) and image. Two coffees with the same fields are equal.
 */
public class Coffee implements Parcelable {
    private final String id;
    private final String name;
    private final int price;
    private final String size;
    private final String image;

    public static final Creator<Coffee> CREATOR = new Creator<Coffee>() {
        @Override
        public Coffee createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in the write order id,
            // name, price, size, image; since four of the five fields are strings, reordering
            // either side would swap values without any error.
            return new Coffee(in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public Coffee[] newArray(int size) {
            return new Coffee[size];
        }
    };

    public Coffee(String id, String name, int price, String size, String image) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.size = size;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeString(size);
        dest.writeString(image);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Coffee)) return false;
        Coffee coffee = (Coffee) o;
        // Objects.equals lets null fields compare equal; hashCode hashes the same fields, so equal
        // coffees get equal hashes, as HashMap and HashSet need.
        return price == coffee.price && Objects.equals(id, coffee.id) && Objects.equals(name, coffee.name)
                && Objects.equals(size, coffee.size) && Objects.equals(image, coffee.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, price, size, image);
    }
}
