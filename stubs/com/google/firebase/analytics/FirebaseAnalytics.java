// Stand-in for Firebase Analytics, which can't be had here: the registry does not serve it.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs the events and screens it is given, one line each.
 */
public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  public static class Event {
    public static final String SELECT_CONTENT = "select_content";
    public static final String SCREEN_VIEW = "screen_view";
  }

  public static class Param {
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME = "item_name";
    public static final String CONTENT = "content";
    public static final String SCREEN_NAME = "screen_name";
    public static final String SCREEN_CLASS = "screen_class";
  }

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  /**
   * Only writes one info line to the device log; Firebase Analytics instead records the event for
   * upload to Google Analytics.
   */
  public void logEvent(String name, Bundle params) {
    StringBuilder line = new StringBuilder("event " + name);
    if (params != null) {
      for (String key : params.keySet()) line.append(' ').append(key).append('=').append(params.get(key));
    }
    Log.i(TAG, line.toString());
  }

  /**
   * Like logEvent, this only logs, and nothing is uploaded.
   */
  public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    Log.i(TAG, "screen " + screenName + " " + (screenClassOverride != null ? screenClassOverride
        : activity != null ? activity.getClass().getSimpleName() : null));
  }
}
