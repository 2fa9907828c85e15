// Stand-in for Firebase Crashlytics, which can't be had here: the registry does not serve it.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Sends no reports; it logs what it is set to.
 */
public final class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return instance;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    Log.i(TAG, "collection enabled: " + enabled);
  }
}
