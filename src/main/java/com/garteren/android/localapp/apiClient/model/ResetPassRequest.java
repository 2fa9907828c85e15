/*
 * Request with a login, a channel and a context as public fields; it has no behaviour of its own.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class ResetPassRequest extends Request {
    public String login;
    public String channel;
    public Context context;
}
