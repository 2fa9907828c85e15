/*
 * Lets the user choose how to receive a PIN reset code. When a stored card number exists, it
 * appears in bold after the prompt. Each button checks that the chosen channel is reachable,
 * records the choice in DataManager, and opens CodeNewPinSmsActivity or CodeNewPinEmailActivity.
 * When there is neither a card number nor the matching contact on the stored person, an error
 * dialog appears instead and the screen stays open.
 */
package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.MissingPhoneDialog;
import com.garteren.android.localapp.databinding.ActivityNewPinBinding;
import com.garteren.android.localapp.manager.DataManager;

public class NewPinActivity extends AppCompatActivity {

    public static final String TAG = "NewPinActivity";

    private ActivityNewPinBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!TextUtils.isEmpty(DataManager.getInstance().getNumberCard())) {
            // Html.fromHtml renders the b tag, so only the card number appears bold.
            binding.tvChangeCardPassword.setText(Html.fromHtml(getString(R.string.change_card_password)
                    + " <b>" + DataManager.getInstance().getNumberCard() + "</b>"));
        }

        // Both options start in their selected look.
        binding.buttonSms.setSelected(true);
        binding.buttonEmail.setSelected(true);

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.buttonSms.setOnClickListener(v -> chooseSmsReset());
        binding.buttonEmail.setOnClickListener(v -> chooseEmailReset());
    }

    void chooseSmsReset() {
        // The dialog appears only when the card number is empty and there is no mobile number. An
        // empty card number with person null or person.mobile "" opens it, while any non-empty
        // card number skips the contact check.
        if (TextUtils.isEmpty(DataManager.getInstance().getNumberCard()) && (DataManager.getInstance().person == null
                || TextUtils.isEmpty(DataManager.getInstance().person.mobile))) {
            openErrorPhoneDialogFragment();
        } else {
            // true records SMS as the channel; the e-mail path stores false.
            DataManager.getInstance().setSmsOrMail(true);
            DataManager.getInstance().setResetPIN(true);
            startActivity(new Intent(this, CodeNewPinSmsActivity.class));
        }
    }

    void chooseEmailReset() {
        // Same rule as the SMS path, checked against person.email.
        if (TextUtils.isEmpty(DataManager.getInstance().getNumberCard()) && (DataManager.getInstance().person == null
                || TextUtils.isEmpty(DataManager.getInstance().person.email))) {
            openErrorEmailDialogFragment();
        } else {
            DataManager.getInstance().setSmsOrMail(false);
            DataManager.getInstance().setResetPIN(true);
            startActivity(new Intent(this, CodeNewPinEmailActivity.class));
        }
    }

    private void openErrorPhoneDialogFragment() {
        MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
        missingPhoneDialog.setTitle(getString(R.string.error));
        missingPhoneDialog.setDescription(getString(R.string.error_phone_number));
        // No dismiss listener is set, so closing the dialog leaves the user here to choose again.
        missingPhoneDialog.show(getFragmentManager(), "pin_dialog");
    }

    private void openErrorEmailDialogFragment() {
        MissingPhoneDialog missingPhoneDialog = new MissingPhoneDialog();
        missingPhoneDialog.setTitle(getString(R.string.error));
        missingPhoneDialog.setDescription(getString(R.string.error_email));
        missingPhoneDialog.show(getFragmentManager(), "pin_dialog");
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
