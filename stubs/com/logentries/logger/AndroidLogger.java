// Stand-in for the Logentries logger, which can't be had here: it sends to a remote log service.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * Writes each line to the device log instead.
 */
public class AndroidLogger {
  private static final String TAG = "Logentries";
  private static AndroidLogger instance;

  private AndroidLogger() {
  }

  public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost,
      boolean useSsl, boolean isUsingDataHub, String dataHubAddress, int dataHubPort, String token,
      boolean logHostName) throws IOException {
    if (instance == null) instance = new AndroidLogger();
    return instance;
  }

  public static synchronized AndroidLogger getInstance() {
    if (instance == null) throw new IllegalStateException("Logger instance is not initialized. Call createInstance() first!");
    return instance;
  }

  public void log(String message) {
    Log.i(TAG, message);
  }
}
