/*
 * Finishes a PIN reset. The new PIN typed here is checked for length, then the card signs in with
 * its current PIN, and each server answer starts the next request: the push-token callback asks
 * for the mobile key, its event asks for customer/me, and that event sends the stored profile back
 * with the new PIN as its password. When the edit completes, the new PIN is saved locally and
 * MainActivity opens as a fresh task. bindViews is the one step a subclass overrides, so the
 * e-mail variant swaps the layout but reuses these fields and the whole chain.
 */
package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.activity.validateCode.AuthPresenter;
import com.garteren.android.localapp.activity.validateCode.AuthPresenterImpl;
import com.garteren.android.localapp.activity.validateCode.LoginView;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.databinding.ActivityNewPinSmsBinding;
import com.garteren.android.localapp.interactor.ProfilePresenter;
import com.garteren.android.localapp.interactor.ProfileViewPresenter;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.presenter.ProfileInteractor;
import com.garteren.android.localapp.utils.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * Last step of a PIN reset by SMS. The code checked on the step before is the card's PIN for now:
 * it signs the card in, then the PIN typed here is saved through customer/modify.
 */
public class NewPinSmsActivity extends BaseActivity implements LoginView, ProfileViewPresenter.CustomerView {

    public static final String TAG = "NewPinSmsActivity";
    /**
     * These three views are package-private and left unset until bindViews runs, so a subclass's
     * bindViews can fill them from its own binding.
     */
    TextInputLayout newPinLayout;
    EditText newPinField;
    Button continueButton;
    private AuthPresenter authPresenter;
    private ProfilePresenter profilePresenter;
    /**
     * Stays null until savePin accepts a PIN; the customer/me handler and onEditComplete both read
     * it later in the chain.
     */
    private String newPin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listener is set, because continueButton is null until bindViews
        // assigns it.
        bindViews();
        continueButton.setOnClickListener(v -> savePin());

        // The auth presenter gets its interactor before the view is set; the profile presenter is
        // wired the same way, with its view first and then the interactor, which reports back
        // through onEditComplete.
        authPresenter = new AuthPresenterImpl(this);
        ((AuthPresenterImpl) authPresenter).setInteractor(new AuthInterctor(authPresenter));
        authPresenter.setView(this);
        profilePresenter = new ProfilePresenter();
        profilePresenter.setView(this);
        profilePresenter.setPresenter(new ProfileInteractor(profilePresenter));
    }

    /**
     * Inflates the layout and sets the fields above; the e-mail screen has its own layout.
     */
    protected void bindViews() {
        ActivityNewPinSmsBinding binding = ActivityNewPinSmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        newPinLayout = binding.tilNewPin;
        newPinField = binding.etNewPin;
        continueButton = binding.buttonContinue;
        showCard(binding.tvSendToNumber, binding.tvResend, binding.tvResendTimer);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    // Nothing is sent from this screen, so the resend line stays hidden
    protected void showCard(TextView cardText, View resend, View resendTimer) {
        // The label is the string resource, a space, then the card number that DataManager holds.
        cardText.setText(getString(R.string.change_card_password) + " " + DataManager.getInstance().getNumberCard());
        resend.setVisibility(View.GONE);
        resendTimer.setVisibility(View.GONE);
    }

    private boolean isPinValid(String pin) {
        // Only the length is checked: "123" fails and "1234" or "123456" pass.
        return pin.length() >= 4;
    }

    void savePin() {
        String pin = newPinField.getText().toString();
        if (!isPinValid(pin)) {
            newPinLayout.setError(getString(R.string.til_error_hint));
            return;
        }
        // Clears any error left from an earlier try or a failed server call.
        newPinLayout.setError(null);
        newPin = pin;
        CommonUtils.hideKeyBoard(this);
        showLoading();
        // Signs in with the card's current PIN, not the new one; the new PIN is only sent later,
        // with the profile.
        authPresenter.login(DataManager.getInstance().getNumberCard(), DataManager.getInstance().getCleanPinCode());
    }

    @Override
    public void onFCMTokenCallbackAnswer(String token, @Nullable BaseResponse response) {
        // The token and the response are not used; the answer only moves the chain on to the
        // mobile-key request.
        RemoteData.getInstance().mobileKey();
    }

    public void onEvent(BusMKeyResponseEvent event) {
        // Removing the sticky event keeps it from being delivered again when the screen registers
        // anew.
        EventBus.getDefault().removeStickyEvent(event);
        RemoteData.getInstance().customerMe();
    }

    /**
     * The profile is stored by now; it goes back with the new PIN as its password.
     */
    public void onEvent(BusCustomerMe event) {
        EventBus.getDefault().removeStickyEvent(event);
        // A non-null message means customer/me failed; the chain stops there and the spinner is
        // hidden in showMessage.
        if (event.getMessage() != null) {
            showMessage(event.getMessage());
            return;
        }
        // Reads the profile that the customer/me step has just stored, so the edit keeps every
        // other field as the server sent it.
        Profile profile = RealmDataManager.getInstance().getUserFromRealm();
        profile.setPass(newPin);
        profilePresenter.modifyProfile(profile);
    }

    @Override
    public void onEditComplete() {
        hideLoading();
        // The new PIN replaces the old one in memory and under the "PIN" preference key, the same
        // key the card sign-in writes.
        DataManager.getInstance().setPinCode(newPin);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("PIN", newPin).apply();
        MainHeader.isFirstOpen = true;
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task keeps back from leading into the reset screens again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // MainActivity.refreshIfAsked sees this extra, asks for customer/me and the wallet, and
        // returns to the news tab.
        intent.putExtra("refresh", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void show(Profile profile) {
    }

    /**
     * Nothing is done here; the chain goes on from onFCMTokenCallbackAnswer.
     */
    @Override
    public void showLoginSuccess() {
    }

    @Override
    public void showLoginFailure() {
        // A failed login only hides the spinner; any message comes through showMessage.
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        // Server errors show under the new PIN field, where the length error also goes.
        newPinLayout.setError(message);
    }
}
