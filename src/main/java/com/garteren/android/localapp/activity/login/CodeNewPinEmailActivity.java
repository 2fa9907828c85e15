package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garteren.android.localapp.databinding.ActivityCodeNewPinEmailBinding;

import java.lang.ref.WeakReference;

public class CodeNewPinEmailActivity extends AppCompatActivity {

    public static final String TAG = "CodeNewPinEmailActivity";
    private ActivityCodeNewPinEmailBinding binding;
    private ResendTimer resendTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityCodeNewPinEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTimer();

        binding.etConfirmationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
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
        return smsCode.length() == 4 || smsCode.length() == 6;
    }

    // Trivial sequential codes are rejected.
    private boolean checkCode(String smsCode) {
        return !smsCode.equals("1234") && !smsCode.equals("123456");
    }

    private void setTimer() {
        resendTimer = new ResendTimer(this, 60 * 1000, 1000);
        resendTimer.start();
    }

    private static class ResendTimer extends CountDownTimer {

        private final WeakReference<CodeNewPinEmailActivity> weakActivity;

        ResendTimer(CodeNewPinEmailActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long l) {
            if (weakActivity.get() != null) {
                if (weakActivity.get().binding == null) {
                    return;
                }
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

    private void initListener() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        binding.tvResend.setOnClickListener(v -> resendCode());

        binding.buttonContinue.setOnClickListener(v -> goToNewPinEmail());
    }

    void goToNewPinEmail() {
        startActivity(new Intent(this, NewPinEmailActivity.class));
    }

    void resendCode() {
        binding.tvResendTimer.setVisibility(View.VISIBLE);
        binding.tvResend.setVisibility(View.INVISIBLE);

        setTimer();
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        binding = null;
        super.onDestroy();
    }
}
