package com.garteren.android.localapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.garteren.android.localapp.activity.PaymentsPresenter;
import com.instacart.library.truetime.TrueTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalAppTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void onCreateSetsUpTheApp() throws InterruptedException {
        LocalApp app = (LocalApp) RuntimeEnvironment.getApplication();

        assertTrue(LocalApp.getUniqueID().startsWith("ANDROID_2.12.03_93-"));
        assertNotNull(LocalApp.getService());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.app_name)));
        // TrueTime is set up by an AsyncTask on a background thread.
        for (int i = 0; i < 500 && !TrueTime.isInitialized(); i++) Thread.sleep(10);
        assertTrue(TrueTime.isInitialized());

        PaymentsPresenter presenter = KoinJavaComponent.get(PaymentsPresenter.class);
        List<Boolean> answers = new ArrayList<>();
        presenter.getGooglePayChecker().subscribe(answers::add);
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(false), answers);
    }
}
