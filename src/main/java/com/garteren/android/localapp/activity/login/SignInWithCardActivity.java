/*
 * Signs in with a card number and PIN. signIn checks that both fields are filled, stores them in
 * DataManager and starts the login; the answers then run as a chain, push token to mobile key to
 * customer/me, each step asking for the next. The customer/me event either shows its error under
 * the PIN or opens MainActivity, with the profile editor above it when no completed update is
 * stored for the card, and closes this screen.
 */
package com.garteren.android.localapp.activity.login;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import com.garteren.android.localapp.databinding.ActivitySignInWithCardBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.UpdateProfile;
import com.garteren.android.localapp.utils.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * Sign-in with the card number and its PIN. The login is followed, as on the phone path, by the
 * push token, the mobile key and customer/me; then MainActivity opens, with the profile editor on
 * top until the profile has been completed.
 */
public class SignInWithCardActivity extends BaseActivity implements LoginView {

    public static final String TAG = "SignInWithCardActivity";
    /**
     * Set in onCreate and nulled in onDestroy, so the views are reached only while the activity
     * lives.
     */
    private ActivitySignInWithCardBinding binding;
    private AuthPresenter authPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInWithCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.buttonContinue.setOnClickListener(v -> signIn());
        binding.tvForgotPassword.setOnClickListener(v -> openNewPin());
        binding.tvSignUp.setOnClickListener(v -> startActivity(new Intent(this, SignUpPhoneActivity.class)));

        authPresenter = new AuthPresenterImpl(this);
        ((AuthPresenterImpl) authPresenter).setInteractor(new AuthInterctor(authPresenter));
        authPresenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    private String getCardNumber() {
        // Trimmed, so a number padded with spaces counts as the bare number and one made only of
        // spaces counts as empty.
        return binding.etCardNumber.getText().toString().trim();
    }

    void signIn() {
        String pin = binding.etCardPassword.getText().toString();
        // Both errors are set before the return, so two empty fields show two errors at once, and
        // a filled field loses its old error.
        binding.tilCardNumber.setError(TextUtils.isEmpty(getCardNumber()) ? getString(R.string.til_error_empty_hint) : null);
        binding.tilCardPassword.setError(TextUtils.isEmpty(pin) ? getString(R.string.til_error_empty_hint) : null);
        if (TextUtils.isEmpty(getCardNumber()) || TextUtils.isEmpty(pin)) return;
        // AuthInterctor stores the tokens under this card number
        DataManager.getInstance().setNumberCard(getCardNumber());
        // showLoginSuccess later saves this PIN, read back through getCleanPinCode, to the
        // preferences.
        DataManager.getInstance().setPinCode(pin);
        CommonUtils.hideKeyBoard(this);
        showLoading();
        // The trimmed number is sent with the PIN exactly as typed.
        authPresenter.login(getCardNumber(), pin);
    }

    /**
     * The PIN reset works on the card typed here.
     */
    void openNewPin() {
        // The number is saved even when the field is empty.
        DataManager.getInstance().setNumberCard(getCardNumber());
        startActivity(new Intent(this, NewPinActivity.class));
    }

    @Override
    public void onFCMTokenCallbackAnswer(String token, @Nullable BaseResponse response) {
        // Only the arrival of the answer matters; it moves the chain on to the mobile-key request.
        RemoteData.getInstance().mobileKey();
    }

    public void onEvent(BusMKeyResponseEvent event) {
        // Removed so a later sticky registration does not run the next step again.
        EventBus.getDefault().removeStickyEvent(event);
        RemoteData.getInstance().customerMe();
    }

    public void onEvent(BusCustomerMe event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Hidden before either branch, so the spinner goes on success and on failure alike.
        hideLoading();
        if (event.getMessage() != null) {
            showMessage(event.getMessage());
            return;
        }
        DataManager.getInstance().setCashNewsList(null);
        MainHeader.isFirstOpen = true;
        // With CLEAR_TOP, a MainActivity already in the task has the activities above it closed
        // and gets this intent.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        // Without stored access data there is no card to look up, so update stays null and the
        // editor opens.
        UpdateProfile update = accessData != null ? RealmDataManager.getInstance().getUpdateFromRealm(accessData.getCardNumber()) : null;
        if (update == null || !update.isWasUpdate()) {
            // Started after MainActivity so it sits above it, with the true extra; it slides in
            // from the bottom.
            startActivity(new Intent(this, NewEditProfileActivity.class).putExtra(NewEditProfileActivity.EXTRA_PARAM_PROFILE, true),
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter_from_bottom, R.anim.exit_to_top).toBundle());
        }
        // Closing this screen keeps back from leading to the sign-in form again.
        finish();
    }

    @Override
    public void showLoginSuccess() {
        // The PIN goes under the same "PIN" key that NewPinSmsActivity writes after a reset.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("PIN", DataManager.getInstance().getCleanPinCode()).apply();
    }

    @Override
    public void showLoginFailure() {
        // A failed login only hides the spinner; any text arrives through showMessage.
        hideLoading();
    }

    /**
     * Login errors, such as a wrong PIN, show under the PIN field.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        binding.tilCardPassword.setError(message);
    }
}
