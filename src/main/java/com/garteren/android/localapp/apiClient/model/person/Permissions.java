/*
 * Consent flags: the constructor sets email, processData and sms to true, with email and sms final
 * after that; post stays false.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class Permissions {
    public Permissions(){
        email = true;
        processData = true;
        sms = true;
    }

    public boolean post;
    public final boolean email;
    public boolean processData;
    public final boolean sms;

}
