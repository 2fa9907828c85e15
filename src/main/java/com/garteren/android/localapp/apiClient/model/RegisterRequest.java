/*
 * Request to register a person, combining a context, the PersonModify data, the authCode value and
 * a card number in public fields.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.personModify.PersonModify;

public class RegisterRequest extends Request {
    public Context context;
    public PersonModify person;
    public String authCode;
    public String cardNo;
}
