package com.garteren.android.localapp.apiClient.model.transaction;

import androidx.annotation.NonNull;

/**
 * Place reference in offers and transactions: its id and the label the server gives it. Ordered
 * by id.
 */
public class Place implements PlaceInterface, Comparable<Place> {
    public String id;
    public String idAsDictLabel;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int compareTo(@NonNull Place place) {
        return id.compareTo(place.id);
    }
}
