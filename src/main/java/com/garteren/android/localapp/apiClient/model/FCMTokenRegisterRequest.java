/*
 * Body of the setSocialKey call, which sends a fixed code, the Context and the device key. All
 * three fields are final and set once in the constructor. Unlike the other requests, it does not
 * extend Request.
 */
package com.garteren.android.localapp.apiClient.model;

public class FCMTokenRegisterRequest {

    private final String code;
    private final Context context;
    private final String key;

    public FCMTokenRegisterRequest(Context context,String key) {
        this.code = "FIR";
        this.context = context;
        this.key = key;
    }

    /**
     * This returns the literal, not the code field. Both hold the same value set in the
     * constructor.
     */
    public String getCode() {
        return "FIR";
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }
}
