// Stand-in for CountryCodePicker's Country, which can't be had here: the registry does not serve it.
package com.rilixtech.widget.countrycodepicker;

/**
 * A country: its ISO code (e.g. "ua"), phone code (e.g. "380") and name.
 */
public class Country {
  private final String iso;
  private final String phoneCode;
  private final String name;

  public Country(String iso, String phoneCode, String name) {
    this.iso = iso;
    this.phoneCode = phoneCode;
    this.name = name;
  }

  public String getIso() {
    return iso;
  }

  public String getPhoneCode() {
    return phoneCode;
  }

  public String getName() {
    return name;
  }
}
