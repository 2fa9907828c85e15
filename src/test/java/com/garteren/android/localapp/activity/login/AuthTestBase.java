package com.garteren.android.localapp.activity.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garteren.android.localapp.activity.TabTestBase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/**
 * Runs the sign-in screens on the stand-in backend: each screen is opened from the intent the one
 * before started, and the one before is then stopped, as Android does.
 */
abstract class AuthTestBase extends TabTestBase {
    static final String MOBILE = "380501234567";
    private ActivityController<?> current;
    private final List<Intent> startedScreens = new ArrayList<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = launch(type, intent, null);
        if (current != null) current.pause().stop();
        current = screen;
        return screen.get();
    }

    /**
     * Opens the screen of this class that from started, waiting for it.
     */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, awaitStarted(from, type));
    }

    /**
     * A screen of this class that has been started, in whatever order screens were started.
     */
    Intent awaitStarted(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) startedScreens.add(next);
            for (Intent next : startedScreens) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    startedScreens.remove(found[0] = next);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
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

    /**
     * The code the backend sent to this phone, e-mail or card.
     */
    static String code(String to) {
        waitFor(() -> server.lastCodeSentTo(to) != null);
        return server.lastCodeSentTo(to);
    }
}
