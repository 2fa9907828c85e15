/*
 * Immutable event carrying a detailsTxResp object and a message. The detailsTxResp field is public
 * and also returned by getDetailsTx, while the message is reachable only through its getter.
 */
package com.garteren.android.localapp.manager.busEvent;

import com.garteren.android.localapp.apiClient.model.transaction.detailsTxResp;

public class BusTrDetailsEvent {
    public final detailsTxResp detailsTx;
    private final String message;

    public BusTrDetailsEvent(detailsTxResp detailsTx, String message) {
        this.detailsTx = detailsTx;
        this.message = message;
    }

    public detailsTxResp getDetailsTx() {
        return detailsTx;
    }

    public String getMessage() {
        return message;
    }
}
