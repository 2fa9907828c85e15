/*
 * Read-only holder for one partner place as the server sends it. Its fields have getters only, and
 * its natural order is the order field.
 */
package com.garteren.android.localapp.apiClient.model.partners;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.apiClient.model.person.Address;

import java.util.List;

/**
 * A partner's place, as place/partners sends it. Ordering depends only on the order field, as in
 * Partner.
 */
public class Place implements Comparable<Place> {
    private String id;

    private String name;

    private String nameEn;

    private String image;

    private String description;

    private String contactPhone;

    private String contactEmail;

    private String website;

    private Address address;

    private List<OpenHours> openHours;

    /**
     * Primitive field, so it defaults to 0 when missing from the JSON.
     */
    private int order;

    @Override
    public int compareTo(@NonNull Place p) {
        // Integer.compare avoids the overflow that subtracting two orders could cause. Places with
        // equal order compare as 0, so a stable sort such as Collections.sort keeps their incoming
        // order, and orders 2, 0, 1 sort to 0, 1, 2.
        return Integer.compare(this.order, p.order);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getWebsite() {
        return website;
    }

    public Address getAddress() {
        return address;
    }

    public List<OpenHours> getOpenHours() {
        return openHours;
    }

    public int getOrder() {
        return order;
    }
}
