/*
 * Handles PIN entry for a stored card number: the user types the PIN or receives a code by SMS,
 * submits it to log in, and can ask for a PIN reset by SMS or by mail. Clicks and the keyboard's
 * done action call RemoteData, and the results come back as greenrobot EventBus events to the
 * onEvent handlers, which hide the loading view and show the message on failure. On success the
 * handlers chain further requests: a token-registration event starts FCM token registration, its
 * callback requests a mobile key, the key event requests customer data, and the customer event
 * opens the next screen. DataManager holds the shared state: card number, PIN and the SMS-or-mail
 * choice.
 */
package com.garteren.android.localapp.activity.pin;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.login.NewEditProfileActivity;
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
import com.garteren.android.localapp.customViews.PinDialog;
import com.garteren.android.localapp.databinding.ActivityEnterPinBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.busEvent.BusResetPass;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.utils.KeyboardUtils;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class EnterPINActivity extends BaseActivity implements LoginView{

    public static final String TAG = "EnterPINActivity";

    /**
     * Set only by the result of permission request code 0; true when that request was denied or
     * interrupted.
     */
    private boolean permissionDenied = false;

    private ActivityEnterPinBinding binding;
    /**
     * Runs the delayed finish after navigation; its pending callbacks are cleared in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so SMS codes are only
     * received while the screen is visible.
     */
    private SMSBroadcastReceiver smsBroadcastReceiver;

    SmsRetrieverClient smsRetrieverClient;
    AuthPresenter presenter;

    /**
     * Interactor that performs the FCM token registration for the presenter; held here so the
     * BusTokenRegistration handler can call it.
     */
    private AuthInterctor authPresenter;

    /**
     * Only hides the soft keyboard when the given view holds focus, since the window token of an
     * unfocused view may not own the input.
     */
    private void hideKeyBoard(View v) {
        if (v.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void initBroadcastListener() {
        // When a matching SMS arrives, the extracted code replaces the field's content; an empty
        // code only hides the loading view and leaves the field unchanged.
        smsBroadcastReceiver.setListener(code -> {
            hideLoading();
            if (!TextUtils.isEmpty(code)) {
                binding.editTextEnterPIN.setText("");
                binding.editTextEnterPIN.setText(code);

                // Moves the cursor after the inserted code so any further typing appends to it
                // instead of landing at the start.
                binding.editTextEnterPIN.setSelection(binding.editTextEnterPIN.getText().length());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the slide-out-to-the-right animation for this finish instead of the default
        // transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnterPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonEnter.setOnClickListener(view -> registrationEnd());

        binding.buttonSMS.setOnClickListener(view -> onSMSButtonClick());

        binding.buttonEmail.setOnClickListener(v -> onMailButtonClick());

        binding.headerEnterPIN.setTitle(getString(R.string.enter_pin), 0);

        // The enter button starts disabled; the text watcher below enables it once at least four
        // characters are present.
        binding.buttonEnter.setClickable(false);

        smsRetrieverClient = SmsRetriever.getClient(this);
        smsBroadcastReceiver = new SMSBroadcastReceiver();

        // Starts SmsRetriever, which waits for ONE matching SMS message until timeout
        smsRetrieverClient.startSmsRetriever()
                .addOnFailureListener(e -> {
                    hideLoading();
                    Log.e(TAG, e.getMessage());
                });

        // Shows the card number DataManager holds; the same value is sent with the PIN in
        // registrationEnd.
        binding.textViewCardNumber.setText(DataManager.getInstance().getNumberCard());

        binding.scrollViewPin.fullScroll(View.FOCUS_DOWN);

        initBroadcastListener();

        // Scrolls to the bottom whenever the keyboard opens or closes so the PIN field and enter
        // button stay visible.
        KeyboardUtils.addKeyboardToggleListener(this, isVisible -> binding.scrollViewPin.fullScroll(View.FOCUS_DOWN));

        binding.editTextEnterPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.scrollViewPin.fullScroll(View.FOCUS_DOWN);
                // Length above 3 enables submission: "123" keeps the button grey and unclickable,
                // "1234" turns it green and clickable.
                if (binding.editTextEnterPIN.getText().length() > 3) {
                    binding.buttonEnter.setClickable(true);
                    binding.buttonEnter.setBackgroundColor(getResources().getColor(R.color.green));
                    binding.buttonEnter.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.buttonEnter.setClickable(false);
                    binding.buttonEnter.setBackgroundColor(getResources().getColor(R.color.spinner_grey));
                    binding.buttonEnter.setTextColor(getResources().getColor(R.color.grey));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.editTextEnterPIN.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The done key submits under the same length rule as the button, and returns true
                // either way so the keyboard action is consumed even when too short.
                if (v.getText().length() > 3) {
                    registrationEnd();
                }
                return true;
            }
            return false;
        });

        // Lets the user swipe from the left edge to close the screen.
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .build();
        Slidr.attach(this, config);

        // The presenter and interactor reference each other, so the presenter is created first,
        // the interactor built with it, and then set back through the implementation class because
        // setInteractor is only available there.
        presenter = new AuthPresenterImpl(this);
        authPresenter = new AuthInterctor(presenter);
        ((AuthPresenterImpl) presenter).setInteractor(authPresenter);
        presenter.setView(this);
    }

    /**
     * A null message means customer data loaded; a non-null message is the error text shown to the
     * user.
     */
    public void onEvent(BusCustomerMe event) {
        // Removing the sticky copy keeps this event from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getMessage() == null) {
            DataManager.getInstance().setCashNewsList(null);
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            // Goes to the main screen only when stored access data exists and its card's update
            // record reports it was updated; otherwise the profile editor opens in profile mode.
            if (accessData != null && RealmDataManager.getInstance().getUpdateFromRealm(accessData.getCardNumber()) != null && RealmDataManager.getInstance().getUpdateFromRealm(accessData.getCardNumber()).isWasUpdate()) {
                Intent intent = new Intent(EnterPINActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter_from_top, R.anim.exit_to_top).toBundle());
            } else {
                Intent intent = new Intent(EnterPINActivity.this, NewEditProfileActivity.class);
                intent.putExtra(NewEditProfileActivity.EXTRA_PARAM_PROFILE, true);
                startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter_from_bottom, R.anim.exit_to_top).toBundle());
            }
            // The finish is delayed 500 ms so the next activity's animation starts before this one
            // closes.
            handler.postDelayed(this::finish, 500);
        } else {
            hideLoading();
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On success, stores the cleaned PIN under the "PIN" preference key and marks the header as
     * freshly opened; the loading view stays up while the token and customer chain continues.
     */
    public void onEvent(BusLogin event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getMessage() == null) {

            MainHeader.isFirstOpen = true;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("PIN", DataManager.getInstance().getCleanPinCode());
            editor.apply();

        } else {
            hideLoading();
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A received mobile key triggers the customer data request whose answer arrives as
     * BusCustomerMe.
     */
    public void onEvent(BusMKeyResponseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        RemoteData.getInstance().customerMe();

    }

    /**
     * Answer to a reset request: the message "0" means the new PIN or code was sent, any other
     * value is an error code.
     */
    public void onEvent(BusResetPass event) {
        EventBus.getDefault().removeStickyEvent(event);
        hideLoading();

        if (event.getMessage().equals("0")) {
            PinDialog dialog = new PinDialog();
            dialog.setCancelable(false);

            // The dialog text follows the channel chosen by the button: false from the mail
            // button, true from the SMS button.
            if (!DataManager.getInstance().isSmsOrMail()) {
                dialog.setText(getString(R.string.get_message_m));
                dialog.setButtonText(getString(R.string.enter_pin));
            } else {
                dialog.setText(getString(R.string.you_recive_sms_code));
                dialog.setButtonText(getString(R.string.enter_code));
            }
            dialog.show(getFragmentManager(), "pin_dialog");
        } else {

                // "PERSON_NOT_FOUND" gets its own text; other codes get the generic failure text
                // with the raw code appended, for example the failure text followed by "TIMEOUT".
                String errorMessage;
                if (event.getMessage().equals("PERSON_NOT_FOUND"))
                    errorMessage = getString(R.string.person_not_found);
                else errorMessage = getString(R.string.error_fail_message) + event.getMessage();

                // The dialog is built for every error but shown only for the missing mobile,
                // missing mail and blocked card codes.
                MissingPhoneDialog dialog = new MissingPhoneDialog();
                if (event.getMessage().equals("PERSON_NOT_FOUND"))
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                else if (event.getMessage().equals("MISSING_MOBILE")){
                    dialog.setTitle(getString(R.string.missing_mobile));
                    dialog.setDescription(getString(R.string.missing_mobile_desc));

                    dialog.show(getFragmentManager(), "pin_dialog");
                }
                else if (event.getMessage().equals("MISSING_EMAIL")){
                    dialog.setTitle(getString(R.string.missing_mail));
                    dialog.setDescription(getString(R.string.missing_mail_desc));
                    dialog.show(getFragmentManager(), "pin_dialog");
                }
                else if (event.getMessage().equals("CARD_IS_BLOCKED")){
                    // For a blocked card the title names the channel that was used, mail when the
                    // flag is false and mobile when it is true.
                    if (!DataManager.getInstance().isSmsOrMail())
                        dialog.setTitle(getString(R.string.missing_mail));
                    else
                        dialog.setTitle(getString(R.string.missing_mobile));

                    dialog.setDescription(getString(R.string.card_is_blocked));
                    dialog.show(getFragmentManager(), "pin_dialog");
                }
                else
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only reacts to failures; this event is not removed from the sticky cache here.
     */
    public void onEvent(BusSignatureTokenEvent event) {
        if (event.message != null) {
            hideLoading();
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null message means the registration step succeeded, so the FCM token is registered next
     * and answered through onFCMTokenCallbackAnswer.
     */
    public void onEvent(BusTokenRegistration event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getMessage() == null){
            authPresenter.registerFCMToken(this);
        }
        else {
            hideLoading();
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFCMTokenCallbackAnswer(String token, BaseResponse baseResponse) {
        // Requests the mobile key whatever the token or response contain; the answer arrives as
        // BusMKeyResponseEvent.
        RemoteData.getInstance().mobileKey();
    }

    /**
     * Records mail as the reset channel and flags a PIN reset before requesting the reset token;
     * the result returns as BusResetPass.
     */
    public void onMailButtonClick() {
        DataManager.getInstance().setSmsOrMail(false);
        showLoading();
        DataManager.getInstance().setResetPIN(true);
        RemoteData.getInstance().tokenForReset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String permissions[], @NotNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An interrupted request delivers an empty result array
                permissionDenied = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
                break;
            case 1:
                // Code 1 repeats the header call button click once the single requested permission
                // is granted.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.headerEnterPIN.getCallBtn().performClick();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Same reset flow as the mail button but records SMS as the channel, which changes the dialog
     * texts in the BusResetPass handler.
     */
    public void onSMSButtonClick() {
        DataManager.getInstance().setSmsOrMail(true);
        showLoading();
        DataManager.getInstance().setResetPIN(true);
        RemoteData.getInstance().tokenForReset();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Requiring the SmsRetriever send permission limits the broadcasts this receiver accepts
        // to senders holding that permission.
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the pending delayed finish so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Stores the typed PIN in DataManager before the login call, which then reads it back together
     * with the card number; the BusLogin handler later saves its cleaned form.
     */
    public void registrationEnd() {
        KeyboardUtils.hideKeyboard(binding.editTextEnterPIN);
        DataManager.getInstance().setPinCode(binding.editTextEnterPIN.getText().toString());
        showLoading();
        RemoteData.getInstance().login(DataManager.getInstance().getNumberCard(), DataManager.getInstance().getPinCode());
    }

    /**
     * Forwards a view click to the same mail reset flow as the mail button.
     */
    void handleMailClick(View view) {
        onMailButtonClick();
    }

    @Override
    public void showLoginFailure() {
        hideLoading();
    }

    /**
     * Does the same as the success branch of the BusLogin handler: marks the header as first
     * opened and saves the cleaned PIN.
     */
    @Override
    public void showLoginSuccess() {
        MainHeader.isFirstOpen = true;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("PIN", DataManager.getInstance().getCleanPinCode());
        editor.apply();
    }

    /**
     * Forwards a view click to the same submission as the enter button.
     */
    void handleEnterClick(View view) {
        registrationEnd();
    }

    /**
     * Forwards a view click to the same SMS reset flow as the SMS button.
     */
    void handleSmsClick(View view) {
        onSMSButtonClick();
    }

}
