/*
 * Groups a context, a PersonModify carrying the person changes and a Note into one request; all
 * three are public fields that start as null.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.personModify.Note;
import com.garteren.android.localapp.apiClient.model.personModify.PersonModify;

public class ProfileModifyRequest extends Request {
    public Context context;
    public PersonModify person;
    public Note note;
}
