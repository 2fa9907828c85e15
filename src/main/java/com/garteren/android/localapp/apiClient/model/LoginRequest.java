/*
 * Login body whose six string fields are all null until the caller sets them.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class LoginRequest extends Request {

    public String login,password,responseType,scope,apiUser, method;
}
