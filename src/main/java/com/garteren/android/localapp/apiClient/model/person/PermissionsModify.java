/*
 * Immutable consent change: the constructor sets processData, sms and email once, and the final
 * fields cannot be reassigned afterwards.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class PermissionsModify {

    public final boolean processData;
    public final boolean sms;
    public final boolean email;

    public PermissionsModify(boolean processData, boolean sms, boolean email) {
        this.processData = processData;
        this.sms = sms;
        this.email = email;
    }

}
