package com.garteren.android.localapp.activity.login;

import com.garteren.android.localapp.databinding.ActivityNewPinEmailBinding;

/**
 * Last step of a PIN reset by e-mail: the same as by SMS, on its own layout.
 */
public class NewPinEmailActivity extends NewPinSmsActivity {

    public static final String TAG = "NewPinEmailActivity";

    @Override
    protected void bindViews() {
        ActivityNewPinEmailBinding binding = ActivityNewPinEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        newPinLayout = binding.tilNewPin;
        newPinField = binding.etNewPin;
        continueButton = binding.buttonContinue;
        showCard(binding.tvSendToEmail, binding.tvResend, binding.tvResendTimer);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
    }
}
