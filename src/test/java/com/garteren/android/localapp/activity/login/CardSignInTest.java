/*
 * Tests card-and-PIN sign-in and the PIN reset it links to, against people added to the backend
 * for each test. Each helper opens a fresh SignInWithCardActivity through open, which stops the
 * screen before it. The reset tests go from the choice screen to the code screen to the new-PIN
 * screen. They then sign in again with the new PIN, to show the server kept it.
 */
package com.garteren.android.localapp.activity.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in with the card and its PIN, and the PIN reset by SMS or e-mail that it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSignInTest extends AuthTestBase {

    /**
     * Returns without waiting, so the caller chooses which started screen or error to wait for.
     */
    private SignInWithCardActivity signInWithCard(String card, String pin) {
        SignInWithCardActivity screen = open(SignInWithCardActivity.class, new Intent());
        type(screen, R.id.etCardNumber, card);
        type(screen, R.id.etCardPassword, pin);
        click(screen, R.id.buttonContinue);
        return screen;
    }

    private NewPinActivity forgotPin(String card) {
        SignInWithCardActivity screen = open(SignInWithCardActivity.class, new Intent());
        type(screen, R.id.etCardNumber, card);
        click(screen, R.id.tvForgotPassword);
        return follow(screen, NewPinActivity.class);
    }

    /**
     * Both reset flows open MainActivity once the new PIN is saved, so the helper ends by waiting
     * for it.
     */
    private void setPin(Activity screen, String pin) {
        type(screen, R.id.etNewPin, pin);
        click(screen, R.id.buttonContinue);
        awaitStarted(screen, MainActivity.class);
    }

    @Test
    public void smsResetSetsThePinTheCardThenSignsInWith() {
        server.addPerson("7000000000024", "1111", "+380631112233", null, 10);
        NewPinActivity choice = forgotPin("7000000000024");
        click(choice, R.id.buttonSms);
        CodeNewPinSmsActivity code = follow(choice, CodeNewPinSmsActivity.class);
        // The code is looked up by the number without the plus sign the person was added with.
        type(code, R.id.etConfirmationCode, code("380631112233"));
        click(code, R.id.buttonContinue);
        setPin(follow(code, NewPinSmsActivity.class), "4826");

        // The account data is reset before signing in again, so reaching MainActivity below comes
        // from a sign-in with 4826 rather than 1111.
        new AuthInterctor(null).resetAccountData();
        SignInWithCardActivity screen = signInWithCard("7000000000024", "4826");
        // awaitStarted gathers every started intent before matching, so these two may be started
        // in either order.
        awaitStarted(screen, NewEditProfileActivity.class);
        awaitStarted(screen, MainActivity.class);
    }

    @Test
    public void emailResetSetsANewPin() {
        server.addPerson("7000000000031", "1111", null, "mail.reset@example.com", 0);
        NewPinActivity choice = forgotPin("7000000000031");
        click(choice, R.id.buttonEmail);
        CodeNewPinEmailActivity code = follow(choice, CodeNewPinEmailActivity.class);
        type(code, R.id.etConfirmationCode, code("mail.reset@example.com"));
        click(code, R.id.buttonContinue);
        setPin(follow(code, NewPinEmailActivity.class), "5937");

        new AuthInterctor(null).resetAccountData();
        awaitStarted(signInWithCard("7000000000031", "5937"), MainActivity.class);
    }

    @Test
    public void wrongPinShowsAuthenticationFailed() {
        // 0000 is expected to be refused for CARD. The error appears only after the server
        // answers, hence the wait.
        SignInWithCardActivity screen = signInWithCard(CARD, "0000");
        TextInputLayout field = screen.findViewById(R.id.tilCardPassword);
        waitFor(() -> field.getError() != null);
        assertEquals(screen.getString(R.string.auth_failed), field.getError().toString());
    }
}
