/*
 * Person profile with public fields: names, contacts, a birth date string, Permissions, arrays of
 * Cards, Social and Addon, and an Address; nested objects and arrays stay null unless assigned.
 */
package com.garteren.android.localapp.apiClient.model.person;

import com.garteren.android.localapp.apiClient.model.personModify.Addon;

/**
 * Model of person
 */

public class Person {
    public Person(){}

    public String personId;
    public String firstName;
    public String lastName;
    public String middleName;
    public String email;
    public String mobile;
    public String phone;
    public Permissions permissions;
    public Cards[] cards;
    public String gender;
    public String marital;
    public Social[] social;
    public String codeWord;
    public String nameDay;
    public String birthDate;
    /**
     * This is a plain boolean, so it is false unless set.
     */
    public boolean undefined;
    public String mobileCountry;
    public Addon[] addonsList;
    public Address address;

}
