/*
 * Logout body holding only the Context whose token is sent.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class LogoutRequest extends Request {
    public Context context;
}
