/*
 * Holds the same fields as GetPartnersRequest: category and partner arrays, string coordinates, a
 * withPlaces flag and a Context.
 */
package com.garteren.android.localapp.apiClient.model.partners;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.Context;

public class PartnerRequestWithDetails extends Request {

    public String[] categoryCodes;
    public String coordX;
    public String coordY;
    public String[] partners;
    public boolean withPlaces;
    public Context context;
}
