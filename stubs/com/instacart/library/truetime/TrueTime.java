// Stand-in for TrueTime, which can't be had here: it asks an NTP server for the time.
package com.instacart.library.truetime;

import android.content.Context;

import java.io.IOException;
import java.util.Date;

/**
 * Once initialized, answers with this machine's clock.
 */
public class TrueTime {
  private static final TrueTime INSTANCE = new TrueTime();
  private static volatile boolean initialized;

  public static TrueTime build() {
    return INSTANCE;
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static Date now() {
    if (!initialized) throw new IllegalStateException("You need to call init() on TrueTime at least once.");
    return new Date();
  }

  public void initialize() throws IOException {
    initialized = true;
  }

  public TrueTime withNtpHost(String ntpHost) {
    return this;
  }

  public TrueTime withLoggingEnabled(boolean enabled) {
    return this;
  }

  public TrueTime withSharedPreferencesCache(Context context) {
    return this;
  }

  public TrueTime withConnectionTimeout(int timeoutInMillis) {
    return this;
  }
}
