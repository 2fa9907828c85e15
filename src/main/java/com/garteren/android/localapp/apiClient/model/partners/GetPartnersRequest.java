/*
 * Partner query sent as a Request: category and partner code arrays, coordinates as strings, a
 * withPlaces flag and a Context.
 */
package com.garteren.android.localapp.apiClient.model.partners;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.Context;

public class GetPartnersRequest extends Request {

    public String[] categoryCodes;
    public String coordX;
    public String coordY;
    public String[] partners;
    public boolean withPlaces;
    public Context context;
}
