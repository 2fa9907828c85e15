package com.garteren.android.localapp.activity.registration.other;

import java.util.List;

/**
 * A region with its main cities. The id (an ISO 3166-2 code such as "UA-46") is what the profile
 * sends as its region.
 */
public class RegionNameModel {

    private final String id;
    private final List<RegionCityName> regionCityNames;

    public RegionNameModel(String id, List<RegionCityName> regionCityNames) {
        this.id = id;
        this.regionCityNames = regionCityNames;
    }

    public String getId() {
        return id;
    }

    public List<RegionCityName> getRegionCityNames() {
        return regionCityNames;
    }
}
