/*
 * News body holding only the Context, which supplies the token and language.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class NewsRequest extends Request{

    public Context context;
    
}
