/*
 * Request whose only content is a context field, with nothing beyond what Request gives.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class revokeRequest extends Request {
    public Context context;
}
