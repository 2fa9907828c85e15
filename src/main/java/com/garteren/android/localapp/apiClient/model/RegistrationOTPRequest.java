/*
 * Request carrying a context, a mobile value and a channel string as public fields, with no logic.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class RegistrationOTPRequest extends Request {
    public Context context;
    public String mobile;
    public String channel;
}
