package com.garteren.android.localapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.AppStateAwareActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.databinding.ActivitySignInWithPhoneBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.utils.CommonUtils;

/**
 * Sign-in entry: the phone number that gets the SMS code. PARAM_PHONE may bring the number in, as
 * raw digits. Card sign-in and sign-up are one tap away.
 */
public class SignInWithPhoneActivity extends AppStateAwareActivity {

    public static final String TAG = "SignInWithPhoneActivity";
    public static final String PARAM_PHONE = "param_phone";
    /**
     * Digits of a full Ukrainian number, the only format the field's mask takes: 380 and 9 more.
     */
    public static final int PHONE_DIGITS = 12;
    private ActivitySignInWithPhoneBinding binding;
    private boolean tokenRequested;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInWithPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String phone = getIntent().getStringExtra(PARAM_PHONE);
        binding.etPhoneNumber.setText(TextUtils.isEmpty(phone) ? NewEditProfileActivity.UKRAINE_COUNTRY_CODE : phone);
        binding.buttonSignInWithPhone.setSelected(true);

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.buttonSignInWithCard.setOnClickListener(v -> startActivity(new Intent(this, SignInWithCardActivity.class)));
        binding.tvSignUp.setOnClickListener(v -> startActivity(new Intent(this, SignUpPhoneActivity.class)));
        binding.buttonContinue.setOnClickListener(v -> continueWithPhone());
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    /**
     * The code screen opens at once: it sends the SMS when the token asked for in onStop arrives.
     */
    void continueWithPhone() {
        String phone = binding.etPhoneNumber.getRawText();
        if (phone.length() != PHONE_DIGITS) {
            binding.tilPhoneNumber.setError(getString(R.string.enter_phone_number));
            return;
        }
        binding.tilPhoneNumber.setError(null);
        CommonUtils.hideKeyBoard(this);
        // AuthInterctor puts the stored access data's token on the card look-up; a new install has
        // none yet, so an empty one is stored, as SignUpPhoneActivity does before sign-in.
        if (RealmDataManager.getInstance().getAccessDataFromRealm() == null) {
            RealmDataManager.getInstance().addAccessDataToRealm(new AccessData());
        }
        tokenRequested = true;
        startActivity(new Intent(this, SignInWithPhoneCodeActivity.class)
                .putExtra(SignInWithPhoneCodeActivity.PARAM_PHONE, phone));
    }

    /**
     * This screen stops only after the code screen has started, so that screen already listens
     * for the token asked for here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (tokenRequested) {
            tokenRequested = false;
            RemoteData.getInstance().token();
        }
    }
}
