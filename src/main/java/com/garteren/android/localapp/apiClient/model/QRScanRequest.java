/*
 * Request for a QR scan, holding a token, a transaction number, place and partner codes, a card
 * number and a context.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Request;

public class QRScanRequest extends Request {
    public Context context;

    public String token;
    public String txNo;
    public String placeCode;
    public String partnerCode;
    public String cardNo;

    /**
     * Sets only the four given values; context and cardNo stay null until they are assigned
     * directly on the public fields.
     */
    public QRScanRequest(String token, String txNo, String placeCode, String partnerCode) {

        this.token = token;
        this.txNo = txNo;
        this.placeCode = placeCode;
        this.partnerCode = partnerCode;

    }

}
