/*
 * Tests NewEditProfileActivity both as the screen card sign-in opens for a profile never completed
 * and as an editor opened directly with EXTRA_PARAM_PROFILE. profileAfterSignIn signs in with a
 * card and returns the editor, taking the MainActivity intent the same sign-in starts. A save is
 * checked by reading the profile back from the server. The undefined profile is checked through
 * its SMS code step, deletion by the server dropping the card, and a bad e-mail by the field
 * error.
 */
package com.garteren.android.localapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.validateCode.ValidateCodeActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile editor that card sign-in opens while the profile was never completed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AuthTestBase {

    /**
     * Card sign-in starts both the editor and MainActivity. The MainActivity intent is taken from
     * AuthTestBase's shared list of started intents, so a later awaitStarted for MainActivity
     * matches the one the next step starts.
     */
    private NewEditProfileActivity profileAfterSignIn(String card, String pin) {
        SignInWithCardActivity screen = open(SignInWithCardActivity.class, new Intent());
        type(screen, R.id.etCardNumber, card);
        type(screen, R.id.etCardPassword, pin);
        click(screen, R.id.buttonContinue);
        NewEditProfileActivity profile = follow(screen, NewEditProfileActivity.class);
        awaitStarted(screen, MainActivity.class);
        return profile;
    }

    private static Intent editProfile() {
        // Opens the editor to change an existing profile, as the undefined-profile test needs
        // without a sign-in.
        return new Intent().putExtra(NewEditProfileActivity.EXTRA_PARAM_PROFILE, true);
    }

    @Test
    public void savesTheEditThroughCustomerModify() {
        // she declined offers by e-mail and SMS, and still does after the edit
        server.declineOffers(CARD);
        NewEditProfileActivity profile = profileAfterSignIn(CARD, PIN);
        assertFalse(RealmDataManager.getInstance().getUserFromRealm().isPermissionSms());
        type(profile, R.id.etEmail, "olena.new@example.com");
        AutoCompleteTextView city = profile.findViewById(R.id.actvCity);
        city.requestFocus();
        // Picking the city also sets the region; Odesa must lead to UA-51 below.
        pick(city, "Odesa");
        click(profile, R.id.buttonSave);
        // Saving returns to MainActivity with refresh set.
        assertTrue(awaitStarted(profile, MainActivity.class).getBooleanExtra("refresh", false));

        // Sticky events are cleared, so the BusCustomerMe awaited next is the one this new
        // customerMe call posts, and Realm then holds the profile as the server returns it.
        EventBus.getDefault().removeAllStickyEvents();
        RemoteData.getInstance().customerMe();
        waitFor(() -> EventBus.getDefault().getStickyEvent(BusCustomerMe.class) != null);
        Profile saved = RealmDataManager.getInstance().getUserFromRealm();
        assertEquals("olena.new@example.com", saved.getEmail());
        assertEquals("UA-51", saved.getRegion());
        // Both offer permissions were declined before the edit, and the save must keep them off.
        assertFalse(saved.isPermissionEmail());
        assertFalse(saved.isPermissionSms());
    }

    @Test
    public void undefinedProfileRegistersThroughTheSmsCode() {
        // A card signed in with its PIN whose person the server knows by the card alone
        DataManager.getInstance().setNumberCard(CARD);
        DataManager.getInstance().setPinCode(PIN);
        // Seeded directly in DataManager and Realm instead of signing in. setUndefined(true) is
        // what the final assertion expects to be cleared.
        RealmDataManager.getInstance().addAccessDataToRealm(new AccessData(CARD));
        Profile stored = new Profile();
        stored.setPersonId("PRS-1");
        stored.setFirstName("Olena");
        stored.setSecondName("Testenko");
        stored.setEmail("olena.testenko@example.com");
        stored.setGender("F");
        stored.setBirthday("1990-05-14T12:00:00.000+0000");
        stored.setUndefined(true);
        RealmDataManager.getInstance().addUserProfileToRealm(stored);

        NewEditProfileActivity profile = open(NewEditProfileActivity.class, editProfile());
        type(profile, R.id.etPhoneNumber, "380971234567");
        AutoCompleteTextView city = profile.findViewById(R.id.actvCity);
        city.requestFocus();
        pick(city, "Київ");
        ((CheckBox) profile.findViewById(R.id.checkboxAgree)).setChecked(true);
        // With an undefined profile, saving leads to a code check on the entered phone rather than
        // straight to MainActivity.
        click(profile, R.id.buttonSave);

        ValidateCodeActivity validate = follow(profile, ValidateCodeActivity.class);
        type(validate, R.id.etNewPin, code("380971234567"));
        click(validate, R.id.buttonContinue);
        assertTrue(awaitStarted(validate, MainActivity.class).getBooleanExtra("refresh", false));
        // Confirming the code must leave the profile defined and keep the same card.
        assertFalse(RealmDataManager.getInstance().getUserFromRealm().isUndefined());
        assertEquals(CARD, RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber());
    }

    @Test
    public void deletedAccountGoesBackToSignIn() {
        server.addPerson("7000000000048", "3141", "+380661112233", "leaving@example.com", 5);
        NewEditProfileActivity profile = profileAfterSignIn("7000000000048", "3141");
        click(profile, R.id.deleteAccount);
        // The confirm dialog's positive button carries out the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Intent signIn = awaitStarted(profile, SignInWithPhoneActivity.class);
        // Only the CLEAR_TASK bit is checked, so other flags may be set as well.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The backend reports NaN as the balance of a card it no longer holds.
        assertTrue(Double.isNaN(server.balanceOf("7000000000048")));
    }

    @Test
    public void badEmailShowsItsError() {
        NewEditProfileActivity profile = profileAfterSignIn(CARD, PIN);
        type(profile, R.id.etEmail, "olena@");
        click(profile, R.id.buttonSave);
        TextInputLayout email = profile.findViewById(R.id.tilEmail);
        // No wait precedes this check, so the error must be set during the click itself.
        assertEquals(profile.getString(R.string.til_error_hint), email.getError().toString());
    }
}
