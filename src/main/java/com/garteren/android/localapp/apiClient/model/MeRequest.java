/*
 * Body of the customer me call, holding only the Context.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class MeRequest extends Request {

    public Context context;

}
