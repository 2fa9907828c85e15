/*
 * Plain holder for one benefit entry: type and value, a validity date range, image and publication
 * texts, and acceptance and archival flags.
 */
package com.garteren.android.localapp.apiClient.model;

import java.util.Date;

public class ResponseNews {

    public String id;
    public String benefitType;
    public String benefitValue;
    public Date dateFrom;
    public Date dateTo;
    /**
     * The boolean fields default to false, so an entry where they were never set reads as not
     * enabled, not accepted and not archival.
     */
    public boolean acceptanceEnabled;
    public String image;
    public String pubName;
    public String pubDescription;
    public String visualizationType;
    public Date acceptedDate;
    public boolean archival;
    public boolean accepted;

}
