/*
 * Initializes the TrueTime network clock off the main thread. It queries the NTP host with a
 * 31,428 ms connection timeout and caches the result in the context's shared preferences. The
 * context is held weakly, so the task does nothing once it has been collected.
 */
package com.garteren.android.localapp;

import android.content.Context;
import android.os.AsyncTask;

import com.instacart.library.truetime.TrueTime;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class InitTrueTimeAsyncTask extends AsyncTask<Void, Void, Void> {
    final WeakReference<Context> contextRef;

    public InitTrueTimeAsyncTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Context context = contextRef.get();
            if (context == null) return null;
            TrueTime.build()
                    .withNtpHost("time.google.com")
                    .withLoggingEnabled(false)
                    .withSharedPreferencesCache(context)
                    .withConnectionTimeout(31_428)
                    .initialize();
        } catch (IOException e) {
            // A failed sync is only printed and not rethrown, so the caller never sees the error.
            e.printStackTrace();
        }

        return null;
    }
}
