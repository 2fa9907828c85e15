/*
 * Builds a person-update payload. Names, email, mobile, gender and birth date come from the
 * constructor. Address, addons, middle name, marital status, social entries, code word and
 * consents are copied from the person held by DataManager when there is one. The nearbySchool
 * argument always ends up as the address city.
 */
package com.garteren.android.localapp.apiClient.model.personModify;

import com.garteren.android.localapp.apiClient.model.person.Address;
import com.garteren.android.localapp.apiClient.model.person.Permissions;
import com.garteren.android.localapp.apiClient.model.person.PermissionsModify;
import com.garteren.android.localapp.apiClient.model.person.Social;
import com.garteren.android.localapp.manager.DataManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonModify {

    public final String firstName;
    public final String lastName;

    public String pass;
    public String middleName;
    public Addon[] addons;
    public Social[] social;

    public String marital;
    public String codeWord;
    /**
     * Never null after construction: it is either the stored person's Address or a new one.
     */
    public final Address address;

    /**
     * Epoch milliseconds at 16:00 local time on the birth day.
     */
    public final long birthDate;

    public final String gender;
    public final String mobile;
    public final String email;
    public final PermissionsModify permissions;

    public final String personId;
    /**
     * The constructor does not set this, so it starts false.
     */
    public boolean undefined;


    public PersonModify(String firstname,
                        String lastname,
                        Date ddMMyyyy,
                        String birthDate,
                        String gender,
                        String email,
                        String mobile,
                        String nearbySchool,
                        String personId) {

        this.firstName = firstname;
        this.lastName = lastname;

        // A Date argument wins, and the birthDate string is parsed only when the Date is null.
        // Parsing uses yyyy-MM-dd in the default time zone, so 2012-09-30 becomes midnight local
        // time on that day.
        if (ddMMyyyy == null) {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                ddMMyyyy = sdf.parse(birthDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Only the hour is moved, to 16, while the date stays. For 2012-09-30 this gives the epoch
        // milliseconds of 16:00 local time on 30 September 2012. Minutes and seconds keep whatever
        // the Date had, which is zero after parsing.
        Calendar cal = Calendar.getInstance();
        cal.setTime(ddMMyyyy);
        cal.set(Calendar.HOUR_OF_DAY, 16);

        this.birthDate = cal.getTimeInMillis();
        this.gender = gender;
        this.email = email;
        this.mobile = mobile;
        // The password is always sent as an empty string rather than null.
        this.pass = "";

        this.personId = personId;

        // Without a stored person, middleName, addons, marital, social and codeWord stay null and
        // address is a fresh Address.
        if (DataManager.getInstance().person != null) {


            // This reuses the stored person's own Address object, so setting city below changes
            // that object too.
            this.address = DataManager.getInstance().person.address != null ?
                    DataManager.getInstance().person.address : new Address();

            this.addons = DataManager.getInstance().person.addonsList;
            this.middleName = DataManager.getInstance().person.middleName;
            this.marital = DataManager.getInstance().person.marital;
            this.social = DataManager.getInstance().person.social;
            this.codeWord = DataManager.getInstance().person.codeWord;

            // The stored person's consents are sent back as they are. A person the server has not
            // sent yet has none, and then all three are true, as with no stored person.
            Permissions consents = DataManager.getInstance().person.permissions;
            this.permissions = consents == null ? new PermissionsModify(true, true, true)
                    : new PermissionsModify(consents.processData, consents.sms, consents.email);
        } else {
            this.address = new Address();
            this.permissions = new PermissionsModify(true, true, true);
        }


        // This runs after both branches, so the city is set whether the address came from the
        // stored person or was newly created.
        this.address.city = nearbySchool;

    }

}
