// Stand-in for Google Pay (play-services-wallet), which can't be had here: the registry does not serve it.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
  static final String EXTRA = "com.google.android.gms.wallet.PaymentData";
  private final String json;

  PaymentData(String json) {
    this.json = json;
  }

  /**
   * Null when the result carries no payment.
   */
  public static PaymentData getFromIntent(Intent data) {
    String json = data == null ? null : data.getStringExtra(EXTRA);
    return json == null ? null : new PaymentData(json);
  }

  public String toJson() {
    return json;
  }
}
