/*
 * Postal address made of public string fields, including coordinates kept as strings; region,
 * country, cityType and addressType each have a matching AsDictLabel field.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class Address {

    public String cityTypeAsDictLabel;
    public String flatNo;
    public String buildingNo;
    public String district;
    public String coordX;
    public String region;
    public String coordY;
    public String postCode;
    public String cityType;
    public String regionAsDictLabel;
    public String city;
    public String homeNo;
    public String address;
    public String countryAsDictLabel;
    public String country;
    public String addressType;
    public String addressTypeAsDictLabel;


}
