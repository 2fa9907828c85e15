/*
 * Checks the More tab's profile screen, signed in and signed out. The signed-in test reads the
 * profile fields and saves MainActivity's instance state. It then logs out and relaunches
 * MainActivity from that state, to check that the restored profile tab now shows the signed-out
 * layout. The signed-out test follows each entry of the profile and feedback pages to the activity
 * or intent it starts. assertSignedOutProfile holds the checks both tests share for a signed-out
 * profile.
 */
package com.garteren.android.localapp.activity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.activity.login.SignUpPhoneActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProfileTabTest extends TabTestBase {

    /**
     * Reads a TextView's text by id as a String, so it can be compared with equals.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Used both after the restore and after returning from the feedback page, so the same four
     * checks cover a restored fragment and a navigated-back one.
     */
    private static void assertSignedOutProfile(MainActivity main) {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerLayout) instanceof ProfileFragment);
        assertEquals(main.getString(R.string.registration), text(main, R.id.profile));
        assertEquals(View.VISIBLE, main.findViewById(R.id.addCardLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void showsTheProfileAndLogsOutToTheSignInScreen() {
        signIn(CARD, PIN);
        ActivityController<MainActivity> first = launch(MainActivity.class, null, null);
        MainActivity main = first.get();
        click(main.findViewById(R.id.buttonMore));
        assertEquals("Olena Testenko", text(main, R.id.tvFullNameTitle));
        assertEquals("+380501234567", text(main, R.id.tvUserPhone));
        assertEquals("14 May 1990", text(main, R.id.tvBirthday));
        assertEquals("2.12.03", text(main, R.id.textViewVersion));
        // Signed in, the add-card row is hidden, the opposite of what assertSignedOutProfile
        // expects.
        assertEquals(View.GONE, main.findViewById(R.id.addCardLayout).getVisibility());
        Bundle state = new Bundle();
        // The state is saved while the profile tab shows and the user is signed in. The relaunch
        // below restores from it after sign-out.
        first.saveInstanceState(state);

        click(main.findViewById(R.id.layoutExit));
        waitFor(main::isFinishing);
        Intent signIn = started(main, SignInWithPhoneActivity.class);
        // getFlags must equal exactly these two flags, so any further flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags());
        // Signed out, with the empty access data the phone sign-in needs
        AccessData left = RealmDataManager.getInstance().getAccessDataFromRealm();
        assertNotNull(left);
        assertNull(left.getCardNumber());
        assertNull(RealmDataManager.getInstance().getUserFromRealm());

        // Back on the main screen, as it was left: the profile tab, then the header, signed out
        settle();
        // Earlier toasts are cleared, so the null check after the relaunch sees only toasts the
        // restored screen shows.
        ShadowToast.reset();
        // The saved bundle brings back the profile tab rather than the news tab the launcher
        // shows.
        MainActivity again = launch(MainActivity.class, null, state).get();
        assertSignedOutProfile(again);
        // Signed out, the profile asks the server nothing, so no refusal shows
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Switching to the news tab must show its header signed out: the title visible and the
        // card block gone.
        click(again.findViewById(R.id.buttonNews));
        assertEquals(View.VISIBLE, again.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.existCardLayout).getVisibility());
    }

    @Test
    public void signedOutItOffersSignInRegistrationAndFeedback() {
        // No signIn call here, so MainActivity starts signed out.
        MainActivity main = startMain();
        click(main.findViewById(R.id.buttonMore));
        assertSignedOutProfile(main);
        click(main.findViewById(R.id.addCardLayout));
        // Each started intent is taken in order: add card leads to phone sign-in, and the profile
        // row to phone sign-up.
        started(main, SignInWithPhoneActivity.class);
        click(main.findViewById(R.id.layoutProfile));
        started(main, SignUpPhoneActivity.class);

        click(main.findViewById(R.id.feedbackBtn));
        assertEquals(View.VISIBLE, main.findViewById(R.id.feedback_layout).getVisibility());
        click(main.findViewById(R.id.feedback_call));
        // The profile's call and e-mail entries are checked only by their intent action.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        click(main.findViewById(R.id.feedback_email));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());

        // The feedback page, with its own call and e-mail, and back to the profile
        click(main.findViewById(R.id.layoutFeedbackProfile));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerLayout) instanceof FeedbackFragment);
        click(main.findViewById(R.id.textCall));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // On the feedback page the dial intent must carry a tel: URI, and the mail intent a
        // mailto: URI.
        assertEquals("tel", call.getData().getScheme());
        click(main.findViewById(R.id.textMail));
        assertEquals("mailto", shadowOf(main).getNextStartedActivity().getData().getScheme());
        // Back returns to the profile fragment in its signed-out form.
        click(main.findViewById(R.id.backPanel));
        assertSignedOutProfile(main);
    }
}
