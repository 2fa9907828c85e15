package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

/**
 * Marks the push message with this id as read.
 */
public class MarkPushRequest extends Request {
    public Context context;
    public String id;

    public MarkPushRequest(Context context, String id) {
        this.context = context;
        this.id = id;
    }
}
