/*
 * Checks, under Robolectric, what the application sets up when it starts: its unique id and its
 * notification channel.
 */
package com.garteren.android.localapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalAppTest {

    @After
    public void stopKoin() {
        // Stops the global Koin context after each test, so the next application start begins
        // without one.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void onCreateSetsUpTheApp() {
        LocalApp app = (LocalApp) RuntimeEnvironment.getApplication();

        assertTrue(LocalApp.getUniqueID().startsWith("ANDROID_2.12.03_93-"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The channel is looked up by the app name string.
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.app_name)));
    }
}
