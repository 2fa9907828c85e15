/*
 * Wraps the region list of one country. The constructor keeps the caller's list itself, so later
 * changes to that list show through getRegionNameModels.
 */
package com.garteren.android.localapp.activity.registration.other;

import java.util.List;

/**
 * The regions of one country.
 */
public class NewModel {

    private final List<RegionNameModel> regionNameModels;

    public NewModel(List<RegionNameModel> regionNameModels) {
        this.regionNameModels = regionNameModels;
    }

    public List<RegionNameModel> getRegionNameModels() {
        return regionNameModels;
    }
}
