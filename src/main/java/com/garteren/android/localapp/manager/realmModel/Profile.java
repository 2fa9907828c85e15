/*
 * Defines the locally stored user profile as a Realm object keyed by personId. It also lets the
 * profile travel between Android components as a Parcelable. A profile is built one of three ways:
 * from an API Person through createFrom, through the field-by-field constructor, or by
 * unparcelling. The parcel constructor and writeToParcel must handle the same fields in the same
 * order with the same types, because a Parcel holds values without names. birthdayDate is not part
 * of that parcel format.
 */
package com.garteren.android.localapp.manager.realmModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garteren.android.localapp.apiClient.model.person.Person;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

public class Profile extends RealmObject implements Parcelable {

    /**
     * Reads each value in exactly the order writeToParcel writes it. Adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     * birthdayDate is never read here, so an unparcelled profile has a null birthdayDate.
     */
    protected Profile(Parcel in) {
        setPersonId(in.readString());
        setFirstName(in.readString());
        setSecondName(in.readString());
        setBirthday(in.readString());
        setGender(in.readString());
        setCity(in.readString());
        setEmail(in.readString());
        setPhone(in.readString());
        setBofons(in.readDouble());
        setCodeWord(in.readString());
        setPass(in.readString());
        // Booleans travel as single bytes. writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        setPermissionSms(in.readByte() != 0);
        setPermissionEmail(in.readByte() != 0);
        setUndefined(in.readByte() != 0);
        setRegion(in.readString());
        setCountry(in.readString());
    }

    /**
     * Android calls createFromParcel to rebuild a profile. newArray only allocates an array of the
     * given size with every slot null.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * personId is the Realm primary key, so Realm keeps at most one stored Profile per personId.
     */
    @PrimaryKey
    private String personId;
    /**
     * Holds the birthday as a Date beside the birthday string. Only the full constructor and the
     * setter fill it; createFrom and the parcel constructor leave it null.
     */
    private Date birthdayDate;
    private String birthday;
    private String firstName;
    private String secondName;
    private String gender;
    private String city;
    private String email;
    private String phone;
    /**
     * Stored as a double even though the full constructor takes an int.
     */
    private double bofons;
    private String codeWord;
    private String pass;
    private boolean permissionSms;
    private boolean permissionEmail;
    private boolean undefined;
    private String region;
    private String country;

    /**
     * Realm needs this public no-argument constructor. It leaves strings and dates null, bofons at
     * 0.0 and flags false.
     */
    public Profile() {
    }

    /**
     * Sets every field except codeWord, pass, region and country, which stay null until set
     * separately.
     */
    public Profile(String firstName, String secondName, String birthday, Date birthdayDate, String gender, String city,
                   String email, String phone, int bofons, String personId, boolean permissionSms, boolean permissionEmail, boolean undefined) {
        setFirstName(firstName);
        setSecondName(secondName);
        setBirthday(birthday);
        setBirthdayDate(birthdayDate);
        setGender(gender);
        setCity(city);
        setEmail(email);
        setPhone(phone);
        // The int argument widens to double, so 150 is stored as 150.0.
        setBofons(bofons);
        setPersonId(personId);
        setPermissionEmail(permissionEmail);
        setPermissionSms(permissionSms);
        setUndefined(undefined);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Date getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(Date birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isUndefined() {
        return undefined;
    }

    public void setUndefined(boolean undefined) {
        this.undefined = undefined;
    }

    public String getCodeWord() {
        return codeWord;
    }

    public void setCodeWord(String codeWord) {
        this.codeWord = codeWord;
    }

    public boolean isPermissionSms() {
        return permissionSms;
    }

    public void setPermissionSms(boolean permissionSms) {
        this.permissionSms = permissionSms;
    }

    public boolean isPermissionEmail() {
        return permissionEmail;
    }

    public void setPermissionEmail(boolean permissionEmail) {
        this.permissionEmail = permissionEmail;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public double getBofons() {
        return bofons;
    }

    public void setBofons(double bofons) {
        this.bofons = bofons;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Copies fields from the API Person into a new, unmanaged Profile. Some fields are renamed on
     * the way: lastName becomes secondName, mobile becomes phone, and birthDate becomes the
     * birthday string. bofons comes from the caller rather than from the Person. codeWord, pass,
     * region, country and birthdayDate are left null.
     */
    public static Profile createFrom(Person profile, double bofons) {
        Profile newProfile = new Profile();
        newProfile.setBirthday(profile.birthDate);
        newProfile.setFirstName(profile.firstName);
        newProfile.setSecondName(profile.lastName);
        newProfile.setGender(profile.gender);
        // A Person without an address leaves city null instead of failing.
        if (profile.address != null) {
            newProfile.setCity(profile.address.city);
        }
        newProfile.setEmail(profile.email);
        newProfile.setPhone(profile.mobile);
        newProfile.setBofons(bofons);
        newProfile.setPersonId(profile.personId);
        // Throws NullPointerException when the Person has no permissions object. The conversion
        // stops there instead of defaulting both permissions to false.
        Objects.requireNonNull(profile.permissions);
        newProfile.setPermissionEmail(profile.permissions.email);
        Objects.requireNonNull(profile.permissions);
        newProfile.setPermissionSms(profile.permissions.sms);
        newProfile.setUndefined(profile.undefined);
        return newProfile;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPersonId());
        dest.writeString(getFirstName());
        dest.writeString(getSecondName());
        dest.writeString(getBirthday());
        dest.writeString(getGender());
        dest.writeString(getCity());
        dest.writeString(getEmail());
        dest.writeString(getPhone());
        dest.writeDouble(getBofons());
        dest.writeString(getCodeWord());
        dest.writeString(getPass());
        // Writes each flag as 1 or 0, matching the parcel constructor's nonzero test.
        dest.writeByte((byte) (isPermissionSms() ? 1 : 0));
        dest.writeByte((byte) (isPermissionEmail() ? 1 : 0));
        dest.writeByte((byte) (isUndefined() ? 1 : 0));
        dest.writeString(getRegion());
        dest.writeString(getCountry());
    }
}
