/*
 * Takes a top-up amount typed as text and opens WebPaymentActivity with it as an int, passing
 * along an optional class name that the payment screen later uses to route back after success.
 * onCreate inflates the binding, copies its views into fields, wires the button, then runs
 * initViews, initListeners and initSlider, which all read those fields. The button click and the
 * keyboard Done action both end in openWebPaymentActivity. Only the three-argument start supplies
 * the amount and class-name extras; after the one-argument start both read back as null.
 */
package com.garteren.android.localapp.activity.replenish;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.customViews.Header;
import com.garteren.android.localapp.databinding.ActivityReplenishAccountBinding;
import com.garteren.android.localapp.utils.KeyboardUtils;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

public class ReplenishActivity extends BaseActivity {

    /**
     * Keys shared by the three-argument start and the readers in initViews and
     * openWebPaymentActivity.
     */
    private static final String ARG_EXTRA_AMOUNT = "arg_extra_amount";
    private static final String ARG_EXTRA_ACTIVITY_CLASS = "arg_extra_activity_class";
    EditText amountInput;
    Button replenishButton;
    Header header;
    private ActivityReplenishAccountBinding binding;
    TextView alertText;
    TextView messageText;


    private void initListeners() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any single character enables the button and switches it to the alert colour;
                // clearing the field reverses both.
                if (amountInput.getText().length() >= 1) {
                    replenishButton.setClickable(true);
                    replenishButton.setBackgroundColor(getResources().getColor(R.color.alert_message_color));
                } else {
                    replenishButton.setClickable(false);
                    replenishButton.setBackgroundColor(getResources().getColor(R.color.replenish_button_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Returning true for Done even on empty text consumes the action, so the framework's
        // default Done handling, which closes the keyboard, does not run; other actions return
        // false and keep that default.
        amountInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(v.getText())) {
                    // The trimmed text must parse as an int: ' 150 ' gives 150, while '12.5' makes
                    // Integer.valueOf throw NumberFormatException.
                    openWebPaymentActivity(Integer.valueOf(v.getText().toString().trim()));
                    KeyboardUtils.hideKeyboard(v);
                }
                return true;
            }
            return false;
        });
        header.getLeftBtn().setOnClickListener(view -> {
            onBackPressed();
            KeyboardUtils.hideKeyboard(view);
        });
    }

    private void initSlider() {
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.TOP)
                .build();
        Slidr.attach(this, config);
    }

    private void initViews() {
        header.getCallBtn().setVisibility(View.GONE);
        header.getTextViewTitle().setVisibility(View.GONE);
        header.getFlash().setVisibility(View.GONE);
        if (header.getLeftBtn() != null) {
            // SRC_ATOP keeps the arrow's shape and fills it with the alert colour.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.alert_message_color), PorterDuff.Mode.SRC_ATOP);
            header.getLeftBtn().setColorFilter(filter);
        }
        // With an amount extra, e.g. '150', the string becomes the format argument of
        // replenish_message_sum, the result is rendered as HTML so markup in the resource shows as
        // styling, and the secondary message is hidden.
        String replenishAmount = getIntent().getStringExtra(ARG_EXTRA_AMOUNT);
        if (replenishAmount != null) {
            alertText.setText(HtmlCompat.fromHtml(getString(R.string.replenish_message_sum, replenishAmount), HtmlCompat.FROM_HTML_MODE_LEGACY));
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * The class-name extra is forwarded unchanged; when it is null, WebPaymentActivity returns to
     * MainActivity after success.
     */
    private void openWebPaymentActivity(int total) {
        startActivity(WebPaymentActivity.getStartIntent(this, total,
                getIntent().getStringExtra(ARG_EXTRA_ACTIVITY_CLASS)));
    }

    @Override
    protected void registerEventBus() {

    }

    @Override
    protected void unregisterEventBus() {

    }

    void submitAmount() {
        // Empty text is ignored, so a click with nothing typed opens nothing.
        if (!TextUtils.isEmpty(amountInput.getText())) {
            openWebPaymentActivity(Integer.valueOf(amountInput.getText().toString().trim()));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition has to come right after finish() to replace the default exit
        // animation with the left-in, right-out slide.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplenishAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        amountInput = binding.etTotal;
        replenishButton = binding.buttonReplenishAccount;
        header = binding.headerReplenish;
        alertText = binding.textReplenishAlert;
        messageText = binding.textReplenishMessage;
        replenishButton.setOnClickListener(view -> {
            submitAmount();
        });
        initViews();
        initListeners();
        initSlider();
        changeStatusBarColor();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus goes back to the amount field on every resume, including the return from the
        // payment screen.
        amountInput.requestFocus();
    }

    /**
     * Paints both system bars white and sets light flags so system icons turn dark and stay
     * visible. API 23 to 25 get only the light status-bar flag because the light navigation-bar
     * flag exists from API 26. setSystemUiVisibility replaces the whole flag set with this value.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void changeStatusBarColor() {
        final Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReplenishActivity.class);
        context.startActivity(intent);
    }

    /**
     * amount is only displayed, never parsed; activityClass must be a fully qualified class name
     * because WebPaymentActivity passes it to Class.forName.
     */
    public static void start(Context context, String amount, String activityClass) {
        Intent intent = new Intent(context, ReplenishActivity.class);
        intent.putExtra(ARG_EXTRA_AMOUNT, amount);
        intent.putExtra(ARG_EXTRA_ACTIVITY_CLASS, activityClass);
        context.startActivity(intent);
    }
}
