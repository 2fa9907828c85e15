package com.garteren.android.localapp.apiClient.model.partners;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Ordering depends only on the order field; a lower order sorts first.
 */
public class Partner implements Comparable<Partner>{
    private String code;

    private String id;

    private String name;

    private String description;

    private List<PartnerImage> images;

    private String image;

    private List<Place> places;

    /**
     * Primitive field, so it defaults to 0 when missing from the JSON.
     */
    private int order;

    // used for sorting
    @Override
    public int compareTo(@NonNull Partner p) {
        // Returns a negative value when the other partner's order is greater, 0 when equal, and a positive value otherwise.
        return Integer.compare(this.order, p.order);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<PartnerImage> getImages() {
        return images;
    }

    public String getImage() {
        return image;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public int getOrder() {
        return order;
    }
}
