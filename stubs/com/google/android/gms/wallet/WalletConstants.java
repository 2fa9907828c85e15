// Stand-in for Google Pay (play-services-wallet), which can't be had here: the registry does not serve it.
package com.google.android.gms.wallet;

public final class WalletConstants {
  public static final int ENVIRONMENT_PRODUCTION = 1;

  private WalletConstants() {
  }
}
