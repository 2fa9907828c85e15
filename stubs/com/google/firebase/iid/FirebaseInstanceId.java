// Stand-in for Firebase Instance ID, which can't be had here: instance IDs come from Google's servers.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.garteren.android.localapp.LocalApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The token is made once per install, a random UUID, and kept in the app's preferences.
 */
public final class FirebaseInstanceId {
  private static final FirebaseInstanceId instance = new FirebaseInstanceId();

  private FirebaseInstanceId() {
  }

  public static FirebaseInstanceId getInstance() {
    return instance;
  }

  public synchronized Task<InstanceIdResult> getInstanceId() {
    SharedPreferences prefs = LocalApp.getContext()
        .getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    String token = prefs.getString("token", null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      prefs.edit().putString("token", token).apply();
    }
    final String result = token;
    return Tasks.forResult(() -> result);
  }
}
