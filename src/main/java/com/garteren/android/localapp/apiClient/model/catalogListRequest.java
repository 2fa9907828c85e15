/*
 * Request whose only content is a context field; it adds nothing else to Request.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class catalogListRequest extends Request {
    public Context context;
}
