package com.garteren.android.localapp.activity.registration.other;

import android.content.Context;

import com.garteren.android.localapp.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.rilixtech.widget.countrycodepicker.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries with their calling codes, taken from libphonenumber and named in Ukrainian.
 */
public class CountryUtils {

    private static List<Country> countries;

    /**
     * Sorted by name. The list and its objects are made once and shared, so callers may compare
     * countries by reference.
     */
    public static synchronized List<Country> getAllCountries(Context context) {
        if (countries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Locale ukrainian = new Locale("uk");
            List<Country> list = new ArrayList<>();
            for (int code : util.getSupportedCallingCodes()) {
                for (String region : util.getRegionCodesForCountryCode(code)) {
                    // "001" stands for non-geographic numbers, which belong to no country
                    if (region.length() != 2) continue;
                    list.add(new Country(region.toLowerCase(Locale.ROOT), String.valueOf(code),
                            new Locale("", region).getDisplayCountry(ukrainian)));
                }
            }
            Collections.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
            countries = Collections.unmodifiableList(list);
        }
        return countries;
    }

    /**
     * Flags are not drawn: every country shows the same placeholder.
     */
    public static int getFlagDrawableResId(Country country) {
        return R.drawable.flag_placeholder;
    }

    /**
     * The country whose calling code starts the number ("+" and other non-digits are ignored); for a
     * code several countries share, the one libphonenumber names first. Null when none matches.
     */
    public static Country getByNumber(Context context, List<Country> list, String number) {
        if (number == null) return null;
        String digits = number.replaceAll("\\D", "");
        if (list == null) list = getAllCountries(context);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        // Calling codes have at most three digits and none is a prefix of another
        for (int length = Math.min(3, digits.length()); length > 0; length--) {
            String code = digits.substring(0, length);
            String main = util.getRegionCodeForCountryCode(Integer.parseInt(code)).toLowerCase(Locale.ROOT);
            Country found = null;
            for (Country country : list) {
                if (!country.getPhoneCode().equals(code)) continue;
                if (found == null || country.getIso().equals(main)) found = country;
            }
            if (found != null) return found;
        }
        return null;
    }
}
