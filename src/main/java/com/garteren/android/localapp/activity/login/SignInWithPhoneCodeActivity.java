/*
 * Runs the screen where the user enters the SMS code sent to the phone number passed in the
 * PARAM_PHONE extra. onCreate starts the SMS Retriever, and a receiver registered between onStart
 * and onStop fills in and submits the first code it receives. Codes are submitted through
 * AuthPresenter.loginWithPhone, and results come back through the LoginView callbacks and sticky
 * EventBus events. In that chain, the token answer requests a mobile key, the key response
 * requests customerMe, and the customerMe result opens the next screens and finishes this one. A
 * sixty-second ResendTimer keeps the resend link hidden until the countdown ends.
 */
package com.garteren.android.localapp.activity.login;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.registration.SMSBroadcastReceiver;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.activity.validateCode.AuthPresenter;
import com.garteren.android.localapp.activity.validateCode.AuthPresenterImpl;
import com.garteren.android.localapp.activity.validateCode.LoginView;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.customViews.MissingPhoneDialog;
import com.garteren.android.localapp.databinding.ActivitySignInWithPhoneCodeBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class SignInWithPhoneCodeActivity extends BaseActivity implements LoginView {

    public static final String TAG = SignInWithPhoneCodeActivity.class.getSimpleName();
    /**
     * Intent extra key for the phone number. Code requests put "+" in front of it, while
     * loginWithPin passes the stored value unchanged.
     */
    public static final String PARAM_PHONE = "param_phone";
    SmsRetrieverClient smsRetrieverClient;
    /**
     * Posts the delayed finish() from the BusCustomerMe handler; onDestroy clears whatever is
     * still queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced on every setTimer call, so onDestroy cancels only the most recently started
     * countdown.
     */
    private ResendTimer resendTimer;
    private SMSBroadcastReceiver smsBroadcastReceiver;
    private ActivitySignInWithPhoneCodeBinding binding;
    private AuthPresenter authPresenter;

    /**
     * The button is enabled only while the field holds more than three characters: "123" leaves it
     * disabled and "1234" enables it. Clickable and enabled are kept in step.
     */
    private void checkCodeValid() {
        binding.buttonContinue.setClickable(isCodeValid(binding.etNewPin.getText().toString()));
        binding.buttonContinue.setEnabled(binding.buttonContinue.isClickable());
    }

    private boolean isCodeValid(String code) {
        return code.length() > 3;
    }

    /**
     * Runs 60,000 ms with 1,000 ms ticks. The ResendTimer constructor also swaps the resend link
     * for the countdown text, so each call resets that visible state.
     */
    private void setTimer() {
        resendTimer = new ResendTimer(this, 1000 * 60, 1000);
        resendTimer.start();
    }

    @SuppressWarnings("unused")
    void onBackClick() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInWithPhoneCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DataManager.getInstance().setSmsOrMail(true);
        // The spinner stays up while waiting for the SMS. It is hidden when the retriever fails to
        // start, when an empty pin arrives, or when the countdown finishes.
        showLoading();
        smsRetrieverClient = SmsRetriever.getClient(this);
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        Task<Void> task = smsRetrieverClient.startSmsRetriever();
        task.addOnFailureListener(e -> {
            hideLoading();
            Log.e(TAG, e.getMessage());
        });
        // Runs once on the still-empty field so the button starts out disabled.
        checkCodeValid();
        // One-shot listener: after the first delivery it is cleared, so later SMS broadcasts no
        // longer fill the field or trigger a login.
        smsBroadcastReceiver.setListener(pin -> {
            if (!TextUtils.isEmpty(pin)) {
                binding.etNewPin.setText("");
                binding.etNewPin.setText(pin);
                // Puts the cursor after the inserted code before submitting it.
                binding.etNewPin.setSelection(binding.etNewPin.getText().length());
                loginWithPin();
            } else hideLoading();
            smsBroadcastReceiver.setListener(null);
        });
        setTimer();
        binding.etNewPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCodeValid();
            }
        });

        // The presenter and interactor refer to each other. The presenter is built first, the
        // interactor is built from it and then injected back, and only then is the view attached.
        authPresenter = new AuthPresenterImpl(this);
        AuthInterctor authInterctor = new AuthInterctor(authPresenter);
        ((AuthPresenterImpl) authPresenter).setInteractor(authInterctor);
        authPresenter.setView(this);
        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.tvResend.setOnClickListener(v -> resendCode());
        binding.buttonContinue.setOnClickListener(v -> loginWithPin());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the binding, which is set to null just
        // below.
        if (resendTimer != null)
            resendTimer.cancel();
        // Drops a pending delayed finish() posted from the BusCustomerMe handler; stopping does
        // not, because this screen stops under the screens that handler starts.
        handler.removeCallbacksAndMessages(null);
        binding = null;
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEvent(final BusCustomerMe item) {
        EventBus.getDefault().removeStickyEvent(item);
        if (item.getMessage() != null) {
            hideLoading();
            Toast.makeText(this, item.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            DataManager.getInstance().setCashNewsList(null);
            AccessData data = RealmDataManager.getInstance().getAccessDataFromRealm();
            if (data != null && RealmDataManager.getInstance().getUpdateFromRealm(data.getCardNumber()) != null &&
                    RealmDataManager.getInstance().getUpdateFromRealm(data.getCardNumber()).isWasUpdate())
                startActivity(new Intent(this, MainActivity.class));
            else {
                startActivity(new Intent(this, MainActivity.class));
                Intent intent = new Intent(this, NewEditProfileActivity.class);
                intent.putExtra("param_extra_profile", true);
                startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter_from_bottom, R.anim.exit_to_top).toBundle()
                );
            }
            MainHeader.isFirstOpen = true;
            handler.postDelayed(this::finish, 500);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(final BusLogin item) {
        EventBus.getDefault().removeStickyEvent(item);
        if (item.getMessage() != null) {
            hideLoading();
            Toast.makeText(this, item.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            MainHeader.isFirstOpen = true;
            SharedPreferences.Editor prefsPrivateEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            prefsPrivateEditor.putString("PIN", DataManager.getInstance().getCleanPinCode());
            prefsPrivateEditor.apply();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(final BusMKeyResponseEvent item) {
        EventBus.getDefault().removeStickyEvent(item);
        RemoteData dataRemote = RemoteData.getInstance();
        dataRemote.customerMe();
    }

    @SuppressWarnings("unused")
    public void onEvent(final BusSignatureTokenEvent item) {
        EventBus.getDefault().removeStickyEvent(item);
        if (item.message != null) {
            hideLoading();
            Toast.makeText(this, item.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, requests a code for "+" plus the stored phone with an empty pin. On failure,
     * stops loading and shows the message.
     */
    public void onEvent(BusTokenRegistration item) {
        EventBus.getDefault().removeStickyEvent(item);
        if (item.getMessage() == null) {
            authPresenter.loginWithPhone("+" + getIntent().getStringExtra(PARAM_PHONE), "", "");
        } else {
            hideLoading();
            Toast.makeText(this, item.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFCMTokenCallbackAnswer(String userMessage, BaseResponse response) {
        RemoteData dataRemote = RemoteData.getInstance();
        dataRemote.mobileKey();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                int grant = grantResults[0];
                break;
            }
            case 1: {
                if (grantResults.length == 1) {
                    int grant = grantResults[0];
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing SmsRetriever.SEND_PERMISSION limits delivery to senders holding that permission.
        // Because onStop unregisters the receiver, an SMS arriving while the screen is stopped is
        // not received here.
        registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (smsBroadcastReceiver != null)
            unregisterReceiver(smsBroadcastReceiver);
    }

    @SuppressWarnings("unused")
    void loginWithPin() {
        binding.buttonContinue.setEnabled(false);
        showLoading();
        authPresenter.loginWithPhone(getIntent().getStringExtra(PARAM_PHONE), "", binding.etNewPin.getText().toString());
        CommonUtils.hideKeyBoard(this);
    }

    @Override
    public void showLoginFailure() {
        hideLoading();
    }

    @Override
    public void showLoginSuccess() {
        SharedPreferences.Editor prefsPrivateEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefsPrivateEditor.putString("PIN", DataManager.getInstance().getCleanPinCode());
        prefsPrivateEditor.apply();
    }

    @Override
    public void showMessage(String message) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        hideLoading();
        if (message.equals("CARD_NOT_FOUND")) {
            MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
            missingPhoneDialog.setTitle(getString(R.string.error));
            missingPhoneDialog.setDescription(getString(R.string.no_user_with_this_phone));
            missingPhoneDialog.show(this.getFragmentManager(), "pin_dialog");
            missingPhoneDialog.setOnDismissListener(() -> startActivity(new Intent(this, SignInWithPhoneActivity.class)));

        } else {
            binding.tilNewPin.setError(message);
        }
        binding.buttonContinue.setEnabled(true);
    }

    /**
     * Clears every sticky event so results left over from the previous attempt are not delivered.
     * It then restarts the countdown and requests a new code for "+" plus the phone.
     */
    void resendCode() {
        EventBus.getDefault().removeAllStickyEvents();
        setTimer();
        authPresenter.loginWithPhone("+" + getIntent().getStringExtra(PARAM_PHONE), "", "");
        showLoading();
    }

    /**
     * Holds the activity weakly so a running countdown does not keep a destroyed screen in memory.
     * The constructor reads the reference right away, while the caller still holds the activity.
     */
    private static class ResendTimer extends CountDownTimer {

        private final WeakReference<SignInWithPhoneCodeActivity> weakActivity;

        ResendTimer(SignInWithPhoneCodeActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakActivity = new WeakReference<>(activity);
            weakActivity.get().binding.tvResendTimer.setVisibility(View.VISIBLE);
            weakActivity.get().binding.tvResend.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // The activity may already be collected when the countdown ends, so the views are only
            // touched if it is still reachable.
            if (weakActivity.get() != null) {
                weakActivity.get().hideLoading();
                weakActivity.get().binding.tvResendTimer.setVisibility(View.INVISIBLE);
                weakActivity.get().binding.tvResend.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, using integer division: 59,400 ms displays as 59.
            if (weakActivity.get() != null)
                weakActivity.get().binding.tvResendTimer.setText(String.format(
                        "Надіслати повторно через %s c.",
                        millisUntilFinished / 1000
                ));
        }
    }
}
