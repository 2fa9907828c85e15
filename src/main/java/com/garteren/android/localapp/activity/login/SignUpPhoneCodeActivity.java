/*
 * Runs the sign-up step where the user enters the one-time code sent to the phone number passed in
 * EXTRA_PARAM_PHONE. An SMS Retriever listener can fill in and submit the code by itself, or the
 * user types it and taps Continue once it has more than three characters. Verification answers
 * arrive as bus events: a common-error event carrying OK moves on to the next sign-up screen with
 * the code and phone, and any other message is shown on the field. A 60-second ResendTimer hides
 * the resend link until it finishes, and each resend restarts it. Other handlers chain a mobile
 * key request into a customer request and then open the main screen.
 */
package com.garteren.android.localapp.activity.login;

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

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.registration.SMSBroadcastReceiver;
import com.garteren.android.localapp.activity.validateCode.LoginView;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.databinding.ActivitySignUpCodeBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class SignUpPhoneCodeActivity extends BaseActivity implements LoginView {

    public static final String TAG = "SignUpPhoneCodeActivity";

    private final Handler handler = new Handler();

    private ActivitySignUpCodeBinding binding;

    public static final String EXTRA_PARAM_PHONE = "extra_param_phone";

    /**
     * Replaced on each setTimer call, and cancelled in onDestroy so no tick reaches a destroyed
     * screen.
     */
    private ResendTimer resendTimer;

    SmsRetrieverClient smsRetrieverClient;

    /**
     * Registered in onStart and unregistered in onStop, so codes are only picked up while the
     * screen is visible.
     */
    private SMSBroadcastReceiver smsBroadcastReceiver;

    private void checkNumberValid() {
        // Clickable and enabled are kept in step, so the button looks disabled and also ignores
        // taps.
        binding.buttonContinue.setClickable(isCodeValid(binding.etNewPin.getText().toString()));
        binding.buttonContinue.setEnabled(binding.buttonContinue.isClickable());
    }

    private boolean isCodeValid(String s) {
        // Checks length only, so more than three characters of any kind pass. For example, "123"
        // fails while "1234" or "12ab" succeed.
        return s.length() > 3;
    }

    /**
     * Used only for a resend. The button is disabled until the next text change or event handler
     * re-evaluates it.
     */
    private void sendOtpRequest() {
        binding.buttonContinue.setEnabled(false);
        showLoading();
        RemoteData.getInstance().requestOTP(getIntent().getStringExtra(EXTRA_PARAM_PHONE));
    }

    private void setTimer() {
        // Sixty seconds in one-second ticks, which drives the countdown label and then brings back
        // the resend link.
        resendTimer = new ResendTimer(this, 60000L, 1000);
        resendTimer.start();
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySignUpCodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Runs on the still-empty field, so Continue starts out disabled.
        checkNumberValid();

        DataManager.getInstance().setSmsOrMail(true);

        // The spinner stays up until an SMS arrives, the retriever fails to start, or the timer
        // finishes.
        showLoading();

        smsRetrieverClient = SmsRetriever.getClient(this);

        smsBroadcastReceiver = new SMSBroadcastReceiver();

        Task<Void> task = smsRetrieverClient.startSmsRetriever();
        task.addOnFailureListener(e -> {
            hideLoading();
            Log.e(TAG, e.getMessage());
        });

        // On a non-empty message the code is written into the field, the caret is moved to the
        // end, and it is verified at once. The listener then detaches itself after this first
        // delivery, whether the message was empty or not.
        smsBroadcastReceiver.setListener(message -> {
            hideLoading();

            if (!TextUtils.isEmpty(message)) {
                binding.etNewPin.setText("");
                binding.etNewPin.setText(message);
                binding.etNewPin.setSelection(binding.etNewPin.getText().length());
                verifyCode();
            }

            smsBroadcastReceiver.setListener(null);
        });

        setTimer();
        binding.etNewPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkNumberValid();
            }
        });

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.tvResend.setOnClickListener(v -> resendCode());
        binding.buttonContinue.setOnClickListener(v -> verifyCode());
    }


    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        binding = null;
        super.onDestroy();
    }

    public void onEvent(BusCommonError event) {
        EventBus.getDefault().removeStickyEvent(event);

        // A message of OK means the code was accepted, and the next screen receives the entered
        // code and the phone under the extra_pram keys. Any other text becomes the field's error.
        if (event.getMessage().equals("OK")) {
            Intent intent = new Intent(this, SignUpQuestActivity.class);
            intent.putExtra("extra_pram_sms_code", binding.etNewPin.getText().toString());
            intent.putExtra("extra_pram_phone", getIntent().getStringExtra(EXTRA_PARAM_PHONE));
            startActivity(intent);
            finish();
        } else {
            binding.tilNewPin.setError(event.getMessage());
        }

        // Re-enables Continue after verifyCode disabled it, as long as the field still holds a
        // long enough code.
        checkNumberValid();
    }

    public void onEvent(BusCustomerMe event) {
        EventBus.getDefault().removeStickyEvent(event);

        // A message means failure. A null message means success, which leads into the navigation
        // below.
        if (event.getMessage() != null) {
            hideLoading();
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            DataManager.getInstance().setCashNewsList(null);
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();

            // A stored update record marked as updated for the current card opens only the main
            // screen. Otherwise the profile editor is opened on top of it with a slide-in
            // animation.
            if (accessData != null && RealmDataManager.getInstance().getUpdateFromRealm(accessData.getCardNumber()) != null
                    && RealmDataManager.getInstance().getUpdateFromRealm(accessData.getCardNumber()).isWasUpdate()) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
                startActivity(new Intent(this, NewEditProfileActivity.class),
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter_from_bottom, R.anim.exit_to_top).toBundle());
            }
            // Finishing is deferred by 500 ms rather than done at once.
            handler.postDelayed(this::finish, 500);
        }
    }

    public void onEvent(BusLogin event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getMessage() != null) {
            hideLoading();
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            MainHeader.isFirstOpen = true;

            // On success the cleaned PIN is stored in the default shared preferences. apply writes
            // the value in the background without blocking the UI thread.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("PIN", DataManager.getInstance().getCleanPinCode());
            editor.apply();
        }
    }

    public void onEvent(BusMKeyResponseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // A mobile key response leads straight to a customer request, whose answer is handled by
        // the BusCustomerMe handler.
        RemoteData.getInstance().customerMe();
    }

    public void onEvent(BusRegistration event) {
        EventBus.getDefault().removeStickyEvent(event);
        hideLoading();

        // OK after a resend is silent, and only other messages are shown.
        if (!event.getMessage().equals("OK")) {
            showMessage(event.getMessage());
        }
    }

    public void onEvent(BusSignatureTokenEvent event) {
        if (event.message != null) {
            hideLoading();
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(BusTokenRegistration event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getMessage() != null) {
            hideLoading();
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
            checkNumberValid();
        }
    }

    @Override
    public void onFCMTokenCallbackAnswer(String token, BaseResponse response) {
        // A token callback, whatever its response, moves the flow on to a mobile key request.
        RemoteData.getInstance().mobileKey();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The SMS Retriever send permission means only broadcasters holding it can reach this
        // receiver.
        registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
        }
    }

    void verifyCode() {
        // Disabled until a response handler calls checkNumberValid, which blocks repeated
        // submissions. The code is trimmed before sending.
        binding.buttonContinue.setEnabled(false);
        binding.tilNewPin.setError(null);
        RemoteData.getInstance().checkOTP(getIntent().getStringExtra(EXTRA_PARAM_PHONE), binding.etNewPin.getText().toString().trim());
    }

    void resendCode() {
        sendOtpRequest();
        // The resend link is swapped for the countdown label, and a fresh timer restores the link
        // when it ends.
        binding.tvResendTimer.setVisibility(View.VISIBLE);
        binding.tvResend.setVisibility(View.GONE);
        setTimer();
        showLoading();
    }

    @Override
    public void showLoginFailure() {
        hideLoading();
    }

    @Override
    public void showLoginSuccess() {
        MainHeader.isFirstOpen = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PIN", DataManager.getInstance().getCleanPinCode());
        editor.apply();
    }

    /**
     * Holds the activity through a WeakReference so a running countdown does not keep a closed
     * screen in memory. Both callbacks also check binding, because onDestroy sets it to null.
     */
    private static class ResendTimer extends CountDownTimer {

        private final WeakReference<SignUpPhoneCodeActivity> weakActivity;

        ResendTimer(SignUpPhoneCodeActivity context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakActivity = new WeakReference<>(context);
        }

        @Override
        public void onFinish() {
            if (weakActivity.get() != null && weakActivity.get().binding != null) {
                weakActivity.get().hideLoading();
                weakActivity.get().binding.tvResendTimer.setVisibility(View.INVISIBLE);
                weakActivity.get().binding.tvResend.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (weakActivity.get() != null && weakActivity.get().binding != null) {
                // Integer division shows whole seconds left, for example 42500 ms becomes 42.
                weakActivity.get().binding.tvResendTimer.setText("Надіслати повторно через " + String.valueOf(millisUntilFinished / 1000) + " c.");
            }
        }
    }

}
