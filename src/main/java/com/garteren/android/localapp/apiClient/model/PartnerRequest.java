/*
 * Partner lookup body: the partner ids, the categories, the coordinates as strings and withPlaces,
 * which is false unless set.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class PartnerRequest extends Request {

    public String[]partners;
    public boolean withPlaces;
    public String coordX, coordY;

    public String[] categoryCodes;
    public Context context;

}
