/*
 * Runs the e-mail branch of PIN reset. On creation it requests a reset token and starts a
 * 60-second countdown, after which a resend link reappears. The code field's watcher enables
 * Continue only for a 4- or 6-character entry other than the two sequential ones. Continue stores
 * the entry through DataManager and sends it with RemoteData. Replies arrive as EventBus events: a
 * BusErrorEvent whose value is "OK" opens NewPinEmailActivity, and a BusResetPass whose message is
 * not "0" is shown to the user. The timer reaches the screen only through a weak reference and
 * stops touching views once onDestroy clears binding.
 */
package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.databinding.ActivityCodeNewPinEmailBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusErrorEvent;
import com.garteren.android.localapp.manager.busEvent.BusResetPass;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class CodeNewPinEmailActivity extends BaseActivity {

    public static final String TAG = "CodeNewPinEmailActivity";
    private ActivityCodeNewPinEmailBinding binding;
    /**
     * Current countdown, held so onDestroy can cancel it.
     */
    private ResendTimer resendTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityCodeNewPinEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The first token request and countdown start as soon as the layout is bound; resendCode
        // writes to binding, so it must run after inflate.
        resendCode();

        binding.etConfirmationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit disables Continue first, so it comes back only when the current text
                // passes both checks. For example, "12" leaves it disabled and unselected,
                // "482913" enables and selects it, and "123456" shows an error with Continue still
                // disabled.
                binding.buttonContinue.setEnabled(false);
                if (isCodeLengthRight(editable.toString())) {
                    if (checkCode(editable.toString())) {
                        binding.buttonContinue.setSelected(true);
                        binding.buttonContinue.setEnabled(true);
                    } else {
                        binding.etConfirmationCode.setError("Error");
                    }
                } else {
                    binding.buttonContinue.setSelected(false);
                }
            }
        });

        initListener();
    }

    private boolean isCodeLengthRight(String smsCode) {
        // Only exact lengths 4 and 6 pass; 5 or 7 characters fail, and the characters themselves
        // are not checked here.
        return smsCode.length() == 4 || smsCode.length() == 6;
    }

    // Trivial sequential codes are rejected.
    private boolean checkCode(String smsCode) {
        return !smsCode.equals("1234") && !smsCode.equals("123456");
    }

    private void setTimer() {
        // 60 000 ms in total with a tick every 1 000 ms, so the label updates about once a second.
        resendTimer = new ResendTimer(this, 60 * 1000, 1000);
        resendTimer.start();
    }

    /**
     * Static, so the pending countdown holds the activity only weakly and does not keep a
     * destroyed screen in memory.
     */
    private static class ResendTimer extends CountDownTimer {

        private final WeakReference<CodeNewPinEmailActivity> weakActivity;

        ResendTimer(CodeNewPinEmailActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long l) {
            if (weakActivity.get() != null) {
                // binding is null after onDestroy, so a late tick does nothing.
                if (weakActivity.get().binding == null) {
                    return;
                }
                // Integer division drops the remainder, so 59 400 ms left shows 59.
                weakActivity.get().binding.tvResendTimer.setText("Надіслати повторно через " + l / 1000 + " c.");
            }
        }

        @Override
        public void onFinish() {
            if (weakActivity.get() != null) {
                if (weakActivity.get().binding == null) {
                    return;
                }
                // Swaps the countdown label for the resend link, whose click calls resendCode
                // again.
                weakActivity.get().binding.tvResendTimer.setVisibility(View.INVISIBLE);
                weakActivity.get().binding.tvResend.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        binding.tvResend.setOnClickListener(v -> resendCode());

        binding.buttonContinue.setOnClickListener(v -> goToNewPinEmail());
    }

    // The mailed code is checked as on the SMS path; it stays the PIN until the next screen sets one
    void goToNewPinEmail() {
        // The loading indicator stays up until onEvent(BusErrorEvent) hides it.
        showLoading();
        DataManager.getInstance().setPinCode(binding.etConfirmationCode.getText().toString());
        RemoteData.getInstance().debugCode(binding.etConfirmationCode.getText().toString());
    }

    public void onEvent(BusErrorEvent event) {
        // Removing the sticky event keeps the same result from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        hideLoading();
        // Any value other than "OK" marks the code as invalid on the input layout.
        if (event.getSuccessQR().equals("OK")) startActivity(new Intent(this, NewPinEmailActivity.class));
        else binding.tilConfirmationCode.setError(getString(R.string.varification_code_invalid));
    }

    public void onEvent(BusResetPass event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Message "0" counts as no error; anything else is shown on its own line after the generic
        // failure text.
        if (!event.getMessage().equals("0")) showMessage(getString(R.string.error_fail_message) + "\n" + event.getMessage());
    }

    // NewPinActivity has chosen e-mail, so the reset token is followed by the mailed code
    void resendCode() {
        // Each resend repeats the first request's steps: it sets the reset flag, requests a token,
        // swaps the label for the countdown, and starts a new 60-second timer.
        DataManager.getInstance().setResetPIN(true);
        RemoteData.getInstance().tokenForReset();
        binding.tvResendTimer.setVisibility(View.VISIBLE);
        binding.tvResend.setVisibility(View.INVISIBLE);

        setTimer();
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and clearing binding afterwards makes any callback
        // already queued return early.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        binding = null;
        super.onDestroy();
    }
}
