package com.garteren.android.localapp.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.stubs.backend.StandInBackend;

import de.greenrobot.event.EventBus;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tabs' tests: the stand-in backend, a clean app state per test, sign-in through the app's own
 * calls, and the screens started by a test closed after it. A phone-sized screen shows whole lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public abstract class TabTestBase {
    public static final String CARD = "7000000000010", PIN = "2580";
    protected static StandInBackend server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("localapp.backend", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("localapp.backend");
        server.stop();
    }

    @Before
    public void resetState() {
        EventBus.getDefault().removeAllStickyEvents();
        DataManager.getInstance().reset();
        RealmDataManager.getInstance().getRealm().executeTransaction(Realm::deleteAll);
        RealmDataManager.getInstance().deleteOldAccData();
    }

    @After
    public void closeScreens() {
        // Stopped in reverse, so the app counts as paused and the next test starts it afresh
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) started.get(i).pause().stop().destroy();
        }
        System.setProperty("localapp.backend", server.baseUrl());
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Login, token and customer/me, as the sign-in screens run them.
     */
    protected static void signIn(String card, String pin) {
        DataManager.getInstance().setNumberCard(card);
        DataManager.getInstance().setPinCode(pin);
        RemoteData.getInstance().login(card, DataManager.getInstance().getPinCode());
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusTokenRegistration.class) != null);
        assertNull(EventBus.getDefault().getStickyEvent(BusLogin.class).getMessage());
        RemoteData.getInstance().customerMe();
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusCustomerMe.class) != null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent, Bundle saved) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        if (saved == null) controller.setup();
        else controller.setup(saved);
        idle();
        return controller;
    }

    /**
     * Recreates a screen started here, as Android does when the screen turns.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) return (T) controller.recreate().get();
        }
        throw new AssertionError("not started here");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent, null).get();
    }

    public MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    /**
     * The intent of the next screen the given one started, which must be of the given type.
     */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " not started: " + intent);
        }
        return intent;
    }

    /**
     * The screen the given one started, opened in turn.
     */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /**
     * A press as a user makes it: a disabled control takes none.
     */
    protected static void click(View view) {
        assertTrue(view + " is disabled", view.isEnabled());
        view.performClick();
        idle();
    }

    /**
     * Runs what is due on the main thread, frames and short delays included.
     */
    protected static void idle() {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Server answers come on background threads: waits up to 10 s, running the main thread.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            pause();
        }
        throw new AssertionError("timed out");
    }

    /**
     * Lets answers that might still come arrive (half a second).
     */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
