package com.garteren.android.localapp.apiClient.model.transaction;

/**
 * A place as news items and transactions refer to it: by id.
 */
public interface PlaceInterface {
    String getId();
}
