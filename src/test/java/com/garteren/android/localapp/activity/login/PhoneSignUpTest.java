/*
 * Runs phone sign-up from the number, through the SMS code and the questionnaire, to MainActivity,
 * and checks that a wrong code is refused. The questionnaire's text fields are filled directly.
 * The month menu is opened with a touch and May is chosen through the shadow's click listener. The
 * city is picked from the adapter's suggestions, and the region is checked as the one that follows
 * from it.
 */
package com.garteren.android.localapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Sign-up by phone, from the phone screen to a signed-in MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTest extends AuthTestBase {

    private SignUpPhoneCodeActivity codeScreen(String phone) {
        SignUpPhoneActivity screen = open(SignUpPhoneActivity.class, new Intent());
        type(screen, R.id.etPhoneNumber, phone);
        click(screen, R.id.buttonContinue);
        return follow(screen, SignUpPhoneCodeActivity.class);
    }

    @Test
    public void signsUpAndSignsIn() {
        SignUpPhoneCodeActivity code = codeScreen("380671234567");
        type(code, R.id.etNewPin, code("380671234567"));
        click(code, R.id.buttonContinue);

        SignUpQuestActivity quest = follow(code, SignUpQuestActivity.class);
        type(quest, R.id.etName, "Ірина");
        type(quest, R.id.etSurname, "Коваль");
        type(quest, R.id.etEmail, "iryna@example.com");
        type(quest, R.id.etDay, "14");
        type(quest, R.id.etYear, "1990");
        // The month field reacts to a single ACTION_UP by opening a PopupMenu, so the latest popup
        // afterwards is the month menu.
        quest.findViewById(R.id.etMonth).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        PopupMenu months = ShadowPopupMenu.getLatestPopupMenu();
        // The item goes straight to the menu's click listener, as a tap on May would.
        shadowOf(months).getOnMenuItemClickListener().onMenuItemClick(months.getMenu().findItem(R.id.itemMay));
        AutoCompleteTextView city = quest.findViewById(R.id.actvCity);
        // Focus is requested before picking, as a user tapping the field would give it.
        city.requestFocus();
        pick(city, "Львів");
        ((RadioButton) quest.findViewById(R.id.radioButtonFemale)).setChecked(true);
        ((CheckBox) quest.findViewById(R.id.checkboxAgree)).setChecked(true);
        click(quest, R.id.buttonContinue);

        assertTrue(awaitStarted(quest, MainActivity.class).getBooleanExtra("card_was_added", false));
        // The profile being built is held in the static SignUpQuestActivity.me, and its region
        // follows from the picked city.
        assertEquals("Львів", SignUpQuestActivity.me.getCity());
        assertEquals("UA-46", SignUpQuestActivity.me.getRegion());
        // A new card is issued, so only its prefix is fixed, not the whole number.
        assertTrue(RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber().startsWith("7000000001"));
    }

    @Test
    public void wrongCodeShowsItsError() {
        SignUpPhoneCodeActivity code = codeScreen("380671234568");
        String right = code("380671234568");
        // Always wrong: 9999, unless the real code is 9999, and then 8888; a sent 4711, for
        // example, gets 9999.
        type(code, R.id.etNewPin, right.equals("9999") ? "8888" : "9999");
        click(code, R.id.buttonContinue);
        TextInputLayout field = code.findViewById(R.id.tilNewPin);
        waitFor(() -> field.getError() != null);
        // The message is compared as literal English text, not as a string resource.
        assertEquals("Invalid verification code", field.getError().toString());
    }
}
