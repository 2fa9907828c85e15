/*
 * Body of the award get call, naming the award id and carrying the Context.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class AwardRequest extends Request{

    public String id;

    public Context context;

}
