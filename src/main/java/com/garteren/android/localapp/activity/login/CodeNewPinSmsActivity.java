/*
 * Runs the SMS branch of PIN reset. On creation it binds the layout, arms a code-field watcher,
 * starts Google's SMS Retriever, and requests a reset token with a 60-second resend countdown. A
 * retrieved message fills the field and submits it at once; otherwise Continue submits the typed
 * code. The receiver is registered in onStart and unregistered in onStop. EventBus replies decide
 * the next step: BusErrorEvent "OK" opens NewPinSmsActivity, BusResetPass maps known error codes
 * to dialogs that lead to SignInWithPhoneActivity, and failures end the countdown early so the
 * code can be requested again.
 */
package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.textfield.TextInputEditText;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.registration.SMSBroadcastReceiver;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.customViews.MissingPhoneDialog;
import com.garteren.android.localapp.databinding.ActivityCodeNewPinSmsBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusErrorEvent;
import com.garteren.android.localapp.manager.busEvent.BusResetPass;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class CodeNewPinSmsActivity extends BaseActivity {

    public static final String TAG = "CodeNewPinSmsActivity";
    private ActivityCodeNewPinSmsBinding binding;
    /**
     * At most one countdown writes to the label, because setTimer cancels the previous one before
     * replacing it.
     */
    private ResendTimer resendTimer;
    /**
     * Created in onCreate, which runs before onStart registers it.
     */
    private SMSBroadcastReceiver smsBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCodeNewPinSmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Continue starts unclickable until the watcher accepts an entry.
        binding.buttonContinue.setClickable(false);
        binding.etConfirmationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same gate as the e-mail screen, but it toggles clickability rather than the
                // selected look. For example, "1234" shows an error and leaves Continue disabled,
                // while "482913" makes it clickable and enabled.
                binding.buttonContinue.setEnabled(false);
                if (isCodeLengthRight(editable.toString())) {
                    if (checkCode(editable.toString())) {
                        binding.buttonContinue.setClickable(true);
                        binding.buttonContinue.setEnabled(true);
                    } else {
                        binding.etConfirmationCode.setError("Error");
                    }
                } else {
                    binding.buttonContinue.setClickable(false);
                }
            }
        });

        // startSmsRetriever asks Google Play services to watch for an incoming message meant for
        // this app. A match is broadcast with SMS_RETRIEVED_ACTION to the receiver registered in
        // onStart.
        smsRetrieverClient  = SmsRetriever.getClient(this);
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        smsRetrieverClient.startSmsRetriever().addOnFailureListener(e -> {
            // If the retriever cannot start, the failure is only logged and the code has to be
            // typed by hand.
            hideLoading();
            Log.e(TAG, e.getMessage());
        });
        initBroadcastListener();

        initListener();

        resendCode();
    }

    private boolean isCodeLengthRight(String smsCode) {
        return smsCode.length() == 4 || smsCode.length() == 6;
    }

    // Trivial sequential codes are rejected.
    private boolean checkCode(String smsCode) {
        return !smsCode.equals("1234") && !smsCode.equals("123456");
    }

    private void setTimer() {
        // Cancelling first keeps two timers from writing to the label when resend is tapped again.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendTimer(this, 60 * 1000, 1000);
        resendTimer.start();
    }

    private static class ResendTimer extends CountDownTimer {

        private final WeakReference<CodeNewPinSmsActivity> weakActivity;

        public ResendTimer(CodeNewPinSmsActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long l) {
            if (weakActivity.get() != null) {
                if (weakActivity.get().binding == null) {
                    return;
                }
                // Whole seconds remaining, so 42 700 ms left shows 42.
                weakActivity.get().binding.tvResendTimer.setText("Надіслати повторно через " + l / 1000 + " c.");
            }
        }

        @Override
        public void onFinish() {
            if (weakActivity.get() != null) {
                if (weakActivity.get().binding == null) {
                    return;
                }
                weakActivity.get().binding.tvResendTimer.setVisibility(View.INVISIBLE);
                weakActivity.get().binding.tvResend.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initBroadcastListener() {
        smsBroadcastReceiver.setListener(otp -> {
            hideLoading();
            // otp is the value the receiver passes on; an empty value is ignored and nothing is
            // submitted.
            if (!TextUtils.isEmpty(otp)) {
                // Setting "" and then the code runs the watcher for both values, so Continue ends
                // in the state the new code earns.
                binding.etConfirmationCode.setText("");
                binding.etConfirmationCode.setText(otp);
                TextInputEditText etConfirmationCode = binding.etConfirmationCode;
                // Moves the cursor after the last character.
                etConfirmationCode.setSelection(etConfirmationCode.getText().length());
                // Submits without waiting for Continue, whatever state the watcher left the button
                // in.
                submitCode();
            }
        });
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        binding.tvResend.setOnClickListener(v -> resendCode());

        binding.buttonContinue.setOnClickListener(v -> submitCode());
    }

    void submitCode() {
        // The loading indicator stays until onEvent(BusErrorEvent) hides it.
        showLoading();
        DataManager.getInstance().setPinCode(binding.etConfirmationCode.getText().toString());
        RemoteData.getInstance().debugCode(binding.etConfirmationCode.getText().toString());
    }

    void resendCode() {
        // Each request sets the reset flag, asks for a new token, hides the resend link and
        // restarts the countdown.
        DataManager.getInstance().setResetPIN(true);
        RemoteData.getInstance().tokenForReset();

        binding.tvResendTimer.setVisibility(View.VISIBLE);
        binding.tvResend.setVisibility(View.INVISIBLE);

        setTimer();
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Set after the timer is cancelled, so any tick already queued returns early.
        binding = null;
        super.onDestroy();
    }

    void onBackClick() {
        onBackPressed();
    }

    public void onEvent(BusResetPass busResetPass){
        // Removed so the same sticky result is not delivered again.
        EventBus.getDefault().removeStickyEvent(busResetPass);
        hideLoading();

        // "0" means the request went through: nothing is shown and the countdown continues.
        if (busResetPass.getMessage().equals("0")) {

        } else if (busResetPass.getMessage().equals("PERSON_NOT_FOUND")) {
            // Each of the four known codes shows a dialog with its own description, and closing
            // the dialog opens SignInWithPhoneActivity.
            MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
            missingPhoneDialog.setTitle(getString(R.string.error));
            missingPhoneDialog.setDescription(getString(R.string.person_not_found));
            missingPhoneDialog.show(getFragmentManager(), "pin_dialog");
            missingPhoneDialog.setOnDismissListener(() -> startActivity(new Intent(this, SignInWithPhoneActivity.class)));
        } else if (busResetPass.getMessage().equals("CARD_IS_BLOCKED")) {
            MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
            missingPhoneDialog.setTitle(getString(R.string.error));
            missingPhoneDialog.setDescription(getString(R.string.card_is_blocked));
            missingPhoneDialog.show(getFragmentManager(), "pin_dialog");
            missingPhoneDialog.setOnDismissListener(() -> startActivity(new Intent(this, SignInWithPhoneActivity.class)));
        } else if (busResetPass.getMessage().equals("MISSING_MOBILE")) {
            MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
            missingPhoneDialog.setTitle(getString(R.string.error));
            missingPhoneDialog.setDescription(getString(R.string.missing_mobile_desc));
            missingPhoneDialog.show(getFragmentManager(), "pin_dialog");
            missingPhoneDialog.setOnDismissListener(() -> startActivity(new Intent(this, SignInWithPhoneActivity.class)));
        } else if (busResetPass.getMessage().equals("NOT_AUTHORIZED")) {
            MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
            missingPhoneDialog.setTitle(getString(R.string.error));
            missingPhoneDialog.setDescription(getString(R.string.not_authorized));
            missingPhoneDialog.show(getFragmentManager(), "pin_dialog");
            missingPhoneDialog.setOnDismissListener(() -> startActivity(new Intent(this, SignInWithPhoneActivity.class)));
        } else {
            // Unknown messages are shown after the generic failure text. Calling onFinish directly
            // reveals the resend link without waiting out the countdown.
            showMessage(getString(R.string.error_fail_message) + "\n" + busResetPass.getMessage());
            resendTimer.onFinish();
        }
    }

    public void onEvent(BusSignatureTokenEvent busSignatureTokenEvent){
        hideLoading();

        EventBus.getDefault().removeStickyEvent(busSignatureTokenEvent);

        // A non-null message is shown as a short toast. In either case the resend link appears at
        // once.
        if (busSignatureTokenEvent.message != null) {
            hideLoading();
            Toast.makeText(this, busSignatureTokenEvent.message, Toast.LENGTH_SHORT).show();
        }

        resendTimer.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to a sender holding that
        // permission, which is Google Play services.
        registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so the receiver is registered only while the screen is visible.
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
        }
    }

    public void onEvent(BusErrorEvent busErrorEvent){
        EventBus.getDefault().removeStickyEvent(busErrorEvent);
        hideLoading();
        // "OK" moves on to NewPinSmsActivity and "Not authorized for operation" marks the code
        // invalid. Any other value only hides the loading indicator.
        if (busErrorEvent.getSuccessQR().equals("OK")) {
            startActivity(new Intent(this, NewPinSmsActivity.class));
        } else if (busErrorEvent.getSuccessQR().equals("Not authorized for operation")) {
            String errorMessage = getString(R.string.varification_code_invalid);
            binding.tilConfirmationCode.setError(errorMessage);
        }
    }

    SmsRetrieverClient smsRetrieverClient;
}
