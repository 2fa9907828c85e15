// Stand-in for Google Pay (play-services-wallet), which can't be had here: the registry does not serve it.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
  private final String json;

  private PaymentDataRequest(String json) {
    this.json = json;
  }

  public static PaymentDataRequest fromJson(String json) {
    return new PaymentDataRequest(json);
  }
}
