/*
 * Confirms a one-time code sent by SMS, either to finish a new registration or to log in an
 * existing card holder. onCreate reads the profile, the registration flag and the pin from the
 * intent, binds the views and wires the registration, auth and profile presenters back to this
 * screen. It then starts the SMS Retriever and a 60-second resend countdown, and requests an OTP
 * for the profile's phone. The code, typed or filled in from the SMS, goes through makeServerCall
 * to the registration presenter, whose callbacks lead to the welcome dialog, a login and finally
 * MainActivity. onDestroy nulls binding, and the timer and SMS callbacks check that before
 * touching views.
 */
package com.garteren.android.localapp.activity.validateCode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.registration.SMSBroadcastReceiver;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.databinding.ConfirmCodeScreenBinding;
import com.garteren.android.localapp.interactor.ProfilePresenter;
import com.garteren.android.localapp.interactor.ProfileViewPresenter;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.presenter.ProfileInteractor;
import com.garteren.android.localapp.utils.CommonUtils;
import com.garteren.android.localapp.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import jp.wasabeef.blurry.Blurry;

/**
 * Implements the view callbacks of the registration, auth and profile presenters and the SMS
 * receiver listener, so the presenters built in onCreate and the receiver report results straight
 * to this activity.
 */
public class ValidateCodeActivity extends BaseActivity implements RegistrationView, LoginView, ProfileViewPresenter.CustomerView, SMSBroadcastReceiver.Listener {

    public static final String TAG = "ValidateCodeActivity";
    private ConfirmCodeScreenBinding binding;
    EditText confirmCodeField;
    ConstraintLayout helpMessageLayout;
    ConstraintLayout nextButtonLayout;
    ImageView callImage;
    TextView alertMessage;
    LinearLayout rootLayout;
    TextView resendCodeView;
    private String pinCode;
    private Profile profile;
    TextInputLayout newPinLayout;
    EditText newPinField;
    private boolean registrationMode;
    private ResendTimer resendTimer;
    Button continueButton;
    private SMSBroadcastReceiver smsBroadcastReceiver;
    TextView resendTimerView;
    TextView resendView;

    RegistrationPresenter registrationPresenter;
    AuthPresenter authPresenter;
    ProfilePresenter profilePresenter;
    /**
     * Whole seconds left in the 30-second block started by checkButtonBlock, written on each tick
     * and shown in the "wait" toast.
     */
    String secondsLeft;
    /**
     * True during the 30 seconds after checkButtonBlock sends a request; a second tap in that
     * window only shows the toast.
     */
    private boolean buttonBlock;
    /**
     * Decremented once for each OTP request made through checkButtonBlock.
     */
    private int numberOfTry = 5;
    SmsRetrieverClient smsRetrieverClient;
    private boolean permissionDenied = false;


    /**
     * Holds the activity only weakly, so a running countdown does not keep a destroyed activity
     * alive. Creating it at once swaps the resend link for the countdown text.
     */
    private static class ResendTimer extends CountDownTimer {

        private final WeakReference<ValidateCodeActivity> weakActivity;

        public ResendTimer(ValidateCodeActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.weakActivity = new WeakReference<ValidateCodeActivity>(activity);
            // The caller still holds the activity here, so get() returns the instance just passed
            // in.
            weakActivity.get().resendTimerView.setVisibility(View.VISIBLE);
            weakActivity.get().resendView.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millis) {
            // binding is nulled in onDestroy, so ticks that arrive after destruction are dropped.
            if (weakActivity.get() == null || weakActivity.get().binding == null) {
                return;
            }
            // Integer division truncates, so 59,400 ms left shows as 59 seconds.
            weakActivity.get().resendTimerView.setText("Надіслати повторно через " + (millis / 1000) + " c.");
        }

        @Override
        public void onFinish() {
            if (weakActivity.get() == null || weakActivity.get().binding == null) {
                return;
            }
            weakActivity.get().hideLoading();
            // INVISIBLE keeps the timer text's space in the layout while the resend link takes its
            // turn.
            weakActivity.get().resendTimerView.setVisibility(View.INVISIBLE);
            weakActivity.get().resendView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both handlers are built on the thread that constructs the activity, and onStop drops
     * anything still queued on them.
     */
    Handler delayHandler = new Handler();
    Handler handler2 = new Handler();

    private void requestPermission() {
    }

    private void blockResetButton() {
        resendCodeView.setClickable(true);
        resendCodeView.setEnabled(true);
    }

    /**
     * Sends an OTP request, then blocks further requests for 30 seconds: one countdown fills
     * secondsLeft for the toast and a Timer clears buttonBlock when the window ends.
     */
    private void checkButtonBlock() {
        if (!buttonBlock) {
            showLoading();
            RemoteData.getInstance().requestOTP();
            buttonBlock = true;
            numberOfTry--;
            // With 17,800 ms left, secondsLeft becomes "17".
            CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    secondsLeft = String.valueOf(millisUntilFinished / 1000);
                }
                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
            Timer timer = new Timer();
            // java.util.Timer runs its task on a background thread, so the flag reset is posted
            // back to the UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> buttonBlock = false);
                }
            }, 30000);
        } else {
            Toast.makeText(ValidateCodeActivity.this, getString(R.string.wait) + " " + secondsLeft + " " + getString(R.string.and_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    private void checkCodeValid() {
        // The button is clickable and enabled only when isCodeValid passes: "123" leaves it off
        // and "1234" turns it on.
        continueButton.setClickable(isCodeValid(newPinField.getText().toString()));
        continueButton.setEnabled(continueButton.isClickable());
    }

    private void confirmCodeAction() {
        nextButtonLayout.setClickable(false);
        // Keeps the overlay "next" button clickable only while the confirm field holds at least
        // one character.
        confirmCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nextButtonLayout.setClickable(confirmCodeField.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmCodeField.setOnEditorActionListener((v, actionId, event) -> {
            // Done submits only a non-empty code. Returning true consumes Done even when the field
            // is empty, so the keyboard's default action never runs for it.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v.getText().length() > 0) {
                    alertMessage.setVisibility(View.GONE);
                    confirmCodeField.setBackground(ContextCompat.getDrawable(ValidateCodeActivity.this, R.drawable.login_et_back));
                    showLoading();
                    makeServerCall();
                }
                return true;
            }
            return false;
        });
    }

    private boolean isCodeValid(String newCode) {
        // A code counts as valid when it has more than three characters. Its content is not
        // checked.
        return newCode.length() > 3;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly and plays the slide-out-to-the-right animation after the default
        // back handling.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission();
        // Runs before the views are bound, so profile, registrationMode and pinCode are already
        // set when the OTP request at the end of onCreate reads profile.
        processIntent(getIntent());
        binding = ConfirmCodeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        confirmCodeField = binding.etConfirmCode;
        helpMessageLayout = binding.clHelpMessage;
        nextButtonLayout = binding.nextToMainScreen;
        callImage = binding.ivCallPinScreen;
        alertMessage = binding.tvAlertConfirmCodeMessage;
        rootLayout = binding.rootView;
        resendCodeView = binding.tvResendCode;
        newPinLayout = binding.tilNewPin;
        newPinField = binding.etNewPin;
        continueButton = binding.buttonContinue;
        resendTimerView = binding.tvResendTimer;
        resendView = binding.tvResend;

        callImage.setOnClickListener(v -> callDealer());
        resendCodeView.setOnClickListener(v -> reinitSmsReceiver());
        resendView.setOnClickListener(v -> resendCode());
        callImage.setOnClickListener(v -> callDealer());
        continueButton.setOnClickListener(v -> submitCode());
        nextButtonLayout.setOnClickListener(this::blurAndSubmit);
        binding.ivBack.setOnClickListener(this::onBackClick);
        confirmCodeAction();

        // Each presenter gets an interactor that reports back to it, and then gets this activity
        // as its view. onDestroy sets the views back to null.
        registrationPresenter = new RegistrationPresenterImpl();
        RegistrationInteractor registrationInteractor = new RegistrationInteractor((RegistrationPresenterImpl) registrationPresenter);
        ((RegistrationPresenterImpl) registrationPresenter).setInteractor(registrationInteractor);
        registrationPresenter.setView(this);

        authPresenter = new AuthPresenterImpl(this);
        AuthInterctor authInterctor = new AuthInterctor(authPresenter);
        ((AuthPresenterImpl) authPresenter).setInteractor(authInterctor);
        authPresenter.setView(this);

        profilePresenter = new ProfilePresenter();
        profilePresenter.setView(this);
        ProfileInteractor profileInteractor = new ProfileInteractor(profilePresenter);
        profilePresenter.setPresenter(profileInteractor);
        profilePresenter.setView(this);

        // Must follow the view binding, because initSmsReceiver starts the resend timer and
        // attaches a watcher to newPinField.
        initSmsReceiver();
        // The spinner is cleared by the presenter callbacks or, at the latest, when the resend
        // countdown finishes.
        showLoading();
        // An OTP is requested only when the intent carried a profile. Otherwise the screen waits
        // with no request sent.
        if (profile != null) {
            RemoteData.getInstance().requestOTP(profile.getPhone(), true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and unregisters the receiver before binding is nulled, so no late
        // callback reaches a dead view.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
        }
        smsBroadcastReceiver = null;
        authPresenter.setView(null);
        registrationPresenter.setView(null);
        profilePresenter.setView(null);
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onEditComplete() {
        // Removes the blur overlay added by blurAndSubmit before leaving the screen.
        Blurry.delete(rootLayout);
        Intent mainActivity = new Intent(ValidateCodeActivity.this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.putExtra("registration", registrationMode);
        mainActivity.putExtra("refresh", true);
        startActivity(mainActivity);
        MainActivity.questionaryIsShown = true;
        finish();
    }

    public void onEvent(BusRegistration event) {
        // The sticky event is removed as soon as it arrives, so it is not delivered again. Any
        // message other than "OK" is shown as an error, and confirming the dialog closes this
        // screen.
        EventBus.getDefault().removeStickyEvent(event);
        if (!event.getMessage().equals("OK")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ValidateCodeActivity.this);
            builder.setMessage(event.getMessage())
                    .setTitle(R.string.error);
            builder.setPositiveButton(android.R.string.ok, (dialog, id) -> finish());
            builder.show();
        }
    }

    @Override
    public void onFCMTokenCallbackAnswer(String fcmToken, @Nullable BaseResponse response) {
        // The token and the response, which may be null, are ignored. The mobile key request is
        // sent in either case.
        RemoteData.getInstance().mobileKey();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only replaces profile, registrationMode and pinCode. No new OTP is
        // requested here.
        processIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // For request code 0, only the first grant result is checked and stored as
            // permissionDenied.
            permissionDenied = grantResults[0] != PackageManager.PERMISSION_GRANTED;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        delayHandler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onTextReceived(String text) {
        newPinField.setText(text);
        // The server call is posted 100 ms after the field is filled. The receiver is then
        // dropped, so a later SMS cannot overwrite the code.
        handler.postDelayed(this::makeServerCall, 100);
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
        }
        smsBroadcastReceiver = null;
    }


    public void onUserConfirm(String cardNumber) {
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        // For a login (not a registration), the stored access data is marked as updated when its
        // card number equals the confirmed one. The login itself then runs in every case.
        if (!registrationMode && accessData != null && accessData.getCardNumber() != null) {
            if (cardNumber.equals(accessData.getCardNumber())) {
                RealmDataManager.getInstance().addWasUpdated(accessData.getCardNumber(), true);
            }
        }
        showLoading();
        authPresenter.login(cardNumber, pinCode);
    }

    /**
     * Missing extras give a null profile and pin and a false registration flag. The keys must
     * match those written in startMe.
     */
    protected void processIntent(Intent intent) {
        Profile profile = intent.getParcelableExtra("profile");
        this.profile = profile;
        registrationMode = intent.getBooleanExtra("registration", false);
        pinCode = intent.getStringExtra("pin");
    }

    @Override
    public void show(Profile profile) {
    }

    @Override
    public void showLoginFailure() {
        hideLoading();
        Blurry.delete(rootLayout);
    }

    @Override
    public void showLoginSuccess() {
        hideLoading();
        Blurry.delete(rootLayout);
        Intent mainActivity = new Intent(ValidateCodeActivity.this, MainActivity.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.putExtra("registration", registrationMode);
        mainActivity.putExtra("refresh", true);
        startActivity(mainActivity);
        MainActivity.questionaryIsShown = true;
        finish();
    }

    @Override
    public void showRegisterFailure() {
        hideLoading();
        // Shows the error background and the alert text. Both are reset by blurAndSubmit or by the
        // Done key.
        confirmCodeField.setBackground(ContextCompat.getDrawable(confirmCodeField.getContext(), R.drawable.email_et_back));
        alertMessage.setVisibility(View.VISIBLE);
        Blurry.delete(rootLayout);
    }

    @Override
    public void showRegisterSuccess(String cardNumber) {
        // In registration mode the login is put off until the user confirms the welcome dialog.
        // Otherwise the login starts at once with pinCode.
        if (registrationMode) {
            showWelcomeDialog(cardNumber);
        } else {
            showLoading();
            authPresenter.login(cardNumber, pinCode);
        }
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(ValidateCodeActivity.this).edit();
        // After any registration success, the stored "PIN" preference is replaced with an empty
        // string.
        prefsEditor.putString("PIN", "");
        prefsEditor.apply();
    }

    private void showWelcomeDialog(String cardNumber) {
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.welcome_dialog, null);
        Button button = (Button) promptsView.findViewById(R.id.buttonEnterPin);
        TextView textViewCardNumber = (TextView) promptsView.findViewById(R.id.textViewCardNumber);
        textViewCardNumber.setText(cardNumber);
        TextView textViewThanks = (TextView) promptsView.findViewById(R.id.textViewThanks);
        SpannableString welcome_to_lokal = new SpannableString(getString(R.string.welcome_to_lokal));
        textViewThanks.setText(welcome_to_lokal);
        Spannable localText = new SpannableString(getString(R.string.lokal));
        localText.setSpan(new ForegroundColorSpan(Color.RED), 0, localText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spannable exclamation = new SpannableString("!");
        exclamation.setSpan(new ForegroundColorSpan(Color.BLACK), 0, exclamation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(ValidateCodeActivity.this);
        mDialogBuilder.setView(promptsView);
        AlertDialog dialog = mDialogBuilder.create();
        // The button and the back key both confirm and then log in, and touching outside does not
        // close the dialog.
        button.setOnClickListener(v -> {
            onUserConfirm(cardNumber);
            dialog.cancel();
        });
        dialog.setOnKeyListener((arg0, keyCode, event) -> {
            // Reacting only on ACTION_UP makes one back press confirm once, not on both key-down
            // and key-up.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                onUserConfirm(cardNumber);
                dialog.cancel();
                return true;
            }
            return false;
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Starts this screen with the three extras that processIntent reads back.
     */
    public static void startMe(Context context, Profile profile, boolean registrationMode, String pin) {
        Intent myIntent = new Intent(context, ValidateCodeActivity.class);
        myIntent.putExtra("profile", profile);
        myIntent.putExtra("registration", registrationMode);
        myIntent.putExtra("pin", pin);
        context.startActivity(myIntent);
    }

    void callDealer() {
        CommonUtils.callFromDealer(this);
        // Clears the open-QR-scan flag in DataManager after starting the dealer call.
        DataManager.getInstance().setOpenQRScan(false);
    }

    private void makeServerCall() {
        CommonUtils.hideKeyBoard(this);
        // pinCode is replaced by DataManager's clean pin before each submission, so later logins
        // use this value and not the pin from the intent.
        pinCode = DataManager.getInstance().getCleanPinCode();
        registrationPresenter.processRegistration(this.profile, newPinField.getText().toString(), pinCode);
    }

    private void hideLoadingTask() {
        hideLoading();
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    void blurAndSubmit(View view) {
        // Hides the keyboard and lays a blur (radius 25, sampling 2) over the root layout. The
        // register and login callbacks and onEditComplete remove it.
        KeyboardUtils.hideKeyboard(view);
        Blurry.with(rootLayout.getContext())
                .radius(25)
                .sampling(2)
                .onto(rootLayout);
        alertMessage.setVisibility(View.GONE);
        confirmCodeField.setBackground(ContextCompat.getDrawable(confirmCodeField.getContext(), R.drawable.login_et_back));
        makeServerCall();
    }

    void submitCode() {
        showLoading();
        makeServerCall();
    }

    void resendCode() {
        // Restarts the 60-second countdown before sending a new OTP request for the profile's
        // phone.
        setTimer();
        if (profile != null) {
            RemoteData.getInstance().requestOTP(profile.getPhone(), true);
        }
    }

    void reinitSmsReceiver() {
        initSmsReceiver();
    }

    private void initSmsReceiver() {
        // Exceptions are swallowed so that a receiver that is no longer registered does not stop
        // the restart.
        if (smsBroadcastReceiver != null) {
            try {
                unregisterReceiver(smsBroadcastReceiver);
            } catch (Exception e) {
            }
        }
        smsBroadcastReceiver = null;
        smsRetrieverClient = SmsRetriever.getClient(ValidateCodeActivity.this);
        Task<Void> startSmsRetrieverTask = smsRetrieverClient.startSmsRetriever();
        startSmsRetrieverTask.addOnSuccessListener(aVoid -> {
            // The retriever task can finish after onDestroy; binding being null means the activity
            // is gone, so no receiver is registered then.
            if (binding == null) {
                return;
            }
            if (smsBroadcastReceiver != null) {
                unregisterReceiver(smsBroadcastReceiver);
            }
            smsBroadcastReceiver = new SMSBroadcastReceiver();
            smsBroadcastReceiver.setListener(this::onTextReceived);
            // Registering with SmsRetriever.SEND_PERMISSION means only senders holding that
            // permission can deliver the retrieved-SMS broadcast.
            registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null);
        });

        startSmsRetrieverTask.addOnFailureListener(e -> {
            Log.e(TAG, e.getMessage());
            if (smsBroadcastReceiver != null) {
                unregisterReceiver(smsBroadcastReceiver);
            }
            smsBroadcastReceiver = null;
        });
        // Each call starts a new resend countdown and adds another watcher to newPinField. Every
        // watcher calls checkCodeValid.
        setTimer();
        newPinField.addTextChangedListener(new TextWatcher() {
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
    }

    private void setAnimForHelpMessage() {
        // Fades the help message out over one second and sets it to GONE at the same moment.
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(1000);
        helpMessageLayout.startAnimation(fadeOut);
        helpMessageLayout.setVisibility(View.GONE);
    }

    private void setTimer() {
        // Cancels any running countdown first, so only one timer updates the resend views.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendTimer(this, 60000, 1000);
        resendTimer.start();
    }
}
