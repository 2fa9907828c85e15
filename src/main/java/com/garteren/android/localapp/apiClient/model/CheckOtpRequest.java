/*
 * Body of the OTP check, carrying the entered authCode, the Person and the Context.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.person.Person;

public class CheckOtpRequest extends Request {

    public String authCode;

    public Person person;

    public Context context;


}
