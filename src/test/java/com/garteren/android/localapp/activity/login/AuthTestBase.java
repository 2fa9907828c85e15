package com.garteren.android.localapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.stubs.backend.StandInBackend;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the sign-in screens on the stand-in backend: each screen is opened from the intent the one
 * before started, and the one before is then stopped, as Android does.
 */
abstract class AuthTestBase {
    static final String CARD = "7000000000017", PIN = "2580", MOBILE = "380501234567";
    static StandInBackend server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("localapp.backend", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signedOut() {
        EventBus.getDefault().removeAllStickyEvents();
        new AuthInterctor(null).resetAccountData();
        RealmDataManager.getInstance().deleteUpdateProfileData();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        GlobalContextExtKt.stopKoin();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Opens the screen that from started (waiting for it), after checking its class.
     */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    static Intent started(Activity from, Class<?> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Server answers arrive on background threads and are handed to the main looper.
     */
    static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200; i++) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) return;
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Taps the city suggestion with this name, as in the picker's drop-down.
     */
    static void pick(AutoCompleteTextView city, String name) {
        ListAdapter adapter = city.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(name)) {
                adapter.getView(i, null, (ViewGroup) city.getParent()).performClick();
                return;
            }
        }
        fail("no suggestion " + name);
    }

    static String code(String to) {
        waitUntil(() -> server.lastCodeSentTo(to) != null);
        return server.lastCodeSentTo(to);
    }
}
