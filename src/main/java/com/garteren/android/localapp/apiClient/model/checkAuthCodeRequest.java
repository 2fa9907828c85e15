/*
 * Request carrying a context and an authCode string, with no methods of its own.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class checkAuthCodeRequest extends Request {
    public Context context;
    public String authCode;


}
