/*
 * Body of the cards-by-mobile call. The boxed date stays null when unset rather than becoming 0.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class CardsByMobileRequest extends Request {

    public String mobile,mobileCountry, authCode;
    public Long date;


    public Context context;
}
