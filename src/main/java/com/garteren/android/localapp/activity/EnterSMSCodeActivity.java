/*
 * A screen where the user enters the verification code sent by SMS. It starts the SMS Retriever
 * and registers SMSBroadcastReceiver between onStart and onStop. A received code is written into
 * the field and submitted by clicking Next. Next and the keyboard Done action both show loading
 * and pass the code to RemoteData.debugCode. The outcome arrives as a BusErrorEvent in onEvent:
 * "OK" opens a PinDialog, and any other text is shown as a toast. The Next button's look and
 * clickability follow whether the field is empty.
 */
package com.garteren.android.localapp.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.registration.SMSBroadcastReceiver;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.customViews.Header;
import com.garteren.android.localapp.customViews.PinDialog;
import com.garteren.android.localapp.databinding.ActivityEnterSmscodeBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusErrorEvent;
import com.garteren.android.localapp.utils.KeyboardUtils;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import de.greenrobot.event.EventBus;

public class EnterSMSCodeActivity extends BaseActivity {

    public final static String TAG = "EnterSMSCodeActivity";

    private SMSBroadcastReceiver smsBroadcastReceiver;
    EditText editTextValidationCode;
    Button buttonNext;
    TextView textViewCardNumber;
    Header header;
    SmsRetrieverClient smsRetrieverClient;
    ScrollView scrollViewCode;

    private ActivityEnterSmscodeBinding binding;
    private final boolean permissionDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEnterSmscodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        buttonNext = binding.buttonNext;
        editTextValidationCode = binding.editTextValidationCode;
        textViewCardNumber = binding.textViewCardNumber;
        header = binding.header;
        scrollViewCode = binding.scrollViewCode;

        buttonNext.setOnClickListener(this::onNextClick);


        smsRetrieverClient = SmsRetriever.getClient(this);
        smsBroadcastReceiver = new SMSBroadcastReceiver();

        // A failed start only hides loading and logs the error; the user can still type the code
        // by hand.
        smsRetrieverClient.startSmsRetriever().addOnFailureListener(e -> {
            hideLoading();
            Log.e(TAG, e.getMessage());
        });

        header.setTitle(getString(R.string.enter_code), 0);

        // This must run after the receiver is created above, because it attaches the listener to
        // that instance.
        initBroadcastListener();

        // Next stays unclickable until text is typed; the TextWatcher below switches it both ways.
        buttonNext.setClickable(false);

        textViewCardNumber.setText(DataManager.getInstance().getNumberCard());

        // Whenever the keyboard shows or hides, the scroll view jumps to the bottom so the field
        // and button stay in sight.
        KeyboardUtils.addKeyboardToggleListener(this, isVisible -> {

            scrollViewCode.fullScroll(View.FOCUS_DOWN);

        });

        // Slidr lets the user close the screen by swiping from the left edge.
        SlidrConfig config = new SlidrConfig.Builder().position(SlidrPosition.LEFT).build();
        Slidr.attach(this, config);


        editTextValidationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                scrollViewCode.fullScroll(View.FOCUS_DOWN);
                // Non-empty text makes Next clickable with a green background and white text;
                // empty text turns it back to grey and unclickable.
                if (editTextValidationCode.getText().length() > 0) {
                    buttonNext.setClickable(true);

                    buttonNext.setBackgroundColor(getResources().getColor(R.color.green));
                    buttonNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    buttonNext.setClickable(false);
                    buttonNext.setBackgroundColor(getResources().getColor(R.color.spinner_grey));
                    buttonNext.setTextColor(getResources().getColor(R.color.grey));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Done submits only a non-empty code, and returns true to consume the action even when
        // empty. Other actions return false and keep their default handling.
        editTextValidationCode.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                if (v.getText().length() > 0) {
                    showLoading();
                    RemoteData.getInstance().debugCode(editTextValidationCode.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    void onNextClick(View v) {
        showLoading();

        RemoteData.getInstance().debugCode(editTextValidationCode.getText().toString());
    }

    private void initBroadcastListener() {

        // An empty code still hides loading but fills nothing. A code empties the field, fills it,
        // puts the cursor at the end and clicks Next, which shows loading and submits it.
        smsBroadcastReceiver.setListener(code -> {

            hideLoading();

            if (!TextUtils.isEmpty(code)) {

                editTextValidationCode.setText("");
                editTextValidationCode.setText(code);
                editTextValidationCode.setSelection(editTextValidationCode.getText().length());

                buttonNext.performClick();
            }
        });
    }

    /**
     * After the default back handling, the screen closes with a slide to the right.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * EventBus delivers this by its method name. Removing the sticky event keeps it from being
     * delivered again to a later subscriber.
     */
    public void onEvent(BusErrorEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        hideLoading();

        if (event.getSuccessQR().equals("OK")) {

            final PinDialog pinDialog = new PinDialog();
            pinDialog.setText(getString(R.string.get_message_s));
            pinDialog.setButtonText(getString(R.string.enter_pin));
            pinDialog.show(getFragmentManager(), "pin_dialog");
        } else {

            String toastMSG = event.getSuccessQR();
            // This one server text is replaced by the localised invalid-code message; any other
            // text is shown as it came.
            if (event.getSuccessQR().equals("Not authorized for operation")) {
                toastMSG = getString(R.string.varification_code_invalid);
            }
            Toast.makeText(this, toastMSG, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that
        // permission. Registration here pairs with unregistration in onStop.
        registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (smsBroadcastReceiver != null)
            unregisterReceiver(smsBroadcastReceiver);

        // Every pending callback and message on handler is dropped so none runs after the screen
        // stops.
        handler.removeCallbacksAndMessages(null);
    }
}
