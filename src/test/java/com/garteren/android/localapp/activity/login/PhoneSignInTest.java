/*
 * Checks sign-in by phone number with no stored account. A known number goes through the SMS code
 * to the profile editor and MainActivity, leaving the card and profile in Realm. An unknown number
 * gets the missing-phone dialog, which must survive a recreate.
 */
package com.garteren.android.localapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.manager.RealmDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in by phone on a new install, from the phone screen through the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest extends AuthTestBase {

    /**
     * Opens the phone screen, submits the number and follows to the code screen it starts.
     */
    private SignInWithPhoneCodeActivity codeScreen(String phone) {
        SignInWithPhoneActivity screen = open(SignInWithPhoneActivity.class, new Intent());
        type(screen, R.id.etPhoneNumber, phone);
        click(screen, R.id.buttonContinue);
        return follow(screen, SignInWithPhoneCodeActivity.class);
    }

    @Test
    public void signsInAndOpensTheProfileNeverCompleted() {
        SignInWithPhoneCodeActivity code = codeScreen(MOBILE);
        type(code, R.id.etNewPin, code(MOBILE));
        click(code, R.id.buttonContinue);

        // The editor must be started with EXTRA_PARAM_PROFILE set to true; if the extra is absent
        // it reads as false and the check fails.
        assertTrue(awaitStarted(code, NewEditProfileActivity.class).getBooleanExtra(NewEditProfileActivity.EXTRA_PARAM_PROFILE, false));
        // the main screen covers this one, which then finishes
        follow(code, MainActivity.class);
        waitFor(code::isFinishing);
        // MOBILE belongs to the person holding CARD, so signing in by phone must store that card.
        assertEquals(CARD, RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber());
        assertEquals("Olena", RealmDataManager.getInstance().getUserFromRealm().getFirstName());
    }

    private static String missingPhoneText(SignInWithPhoneCodeActivity code) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is a platform DialogFragment found through the activity's framework
        // FragmentManager, not the support one. The assignment inside the wait keeps the fragment
        // that was found.
        waitFor(() -> (dialog[0] = (DialogFragment) code.getFragmentManager().findFragmentByTag("pin_dialog")) != null);
        TextView text = dialog[0].getDialog().findViewById(R.id.textViewGetmessage);
        return text.getText().toString();
    }

    @Test
    public void unknownPhoneShowsMissingPhoneDialog() {
        SignInWithPhoneCodeActivity code = codeScreen("380991112233");
        assertEquals(code.getString(R.string.no_user_with_this_phone), missingPhoneText(code));
        // the screen turned: the dialog comes back with its text
        assertEquals(code.getString(R.string.no_user_with_this_phone), missingPhoneText(recreate(code)));
    }
}
