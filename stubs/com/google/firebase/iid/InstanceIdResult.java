// Stand-in for Firebase Instance ID's result, which can't be had here: instance IDs come from Google's servers.
package com.google.firebase.iid;

public interface InstanceIdResult {
  String getToken();
}
