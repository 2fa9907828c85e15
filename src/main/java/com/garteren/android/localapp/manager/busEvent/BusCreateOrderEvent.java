/*
 * Immutable event pairing a message with an OrderResponse. Each is stored as given without checks,
 * so either may be null if the sender passes null.
 */
package com.garteren.android.localapp.manager.busEvent;

import com.garteren.android.localapp.apiClient.model.catalog.OrderResponse;

public class BusCreateOrderEvent {
    private final String message;
   private final OrderResponse response;

    public BusCreateOrderEvent(String message, OrderResponse response) {
        this.message = message;
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public OrderResponse getResponse() {
        return response;
    }
}
