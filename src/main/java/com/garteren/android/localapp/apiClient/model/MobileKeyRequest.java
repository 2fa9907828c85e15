/*
 * Body that sends the Context and one boolean key, false by default.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class MobileKeyRequest extends Request {

    public Context context;
    public boolean key;



}
