package com.garteren.android.localapp.apiClient.model.transaction;

/**
 * A partner as news items and transactions refer to it: by id, with a display name.
 */
public interface PartnerInterface {
    String getId();

    String getName();
}
