/*
 * Loads a partner payment page for a given amount in a WebView and connects it to Google Pay.
 * onCreate and onNewIntent both route through processIntent, which reads the amount and re-runs
 * initWebView to configure the view, register the AndroidGpay bridge and load the page. The page
 * calls startGpay through that bridge; the Google Pay result arrives in onActivityResult and is
 * passed back to the page as a token. The WebView and Chrome clients watch URLs, hide the view on
 * result pages and post showSuccess to route back with a success flag. The main-thread handler and
 * the availability subscription are released in onDestroy.
 */
package com.garteren.android.localapp.activity.replenish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentsClient;
import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.PaymentsPresenter;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.apiClient.GoogleApiClient;
import com.garteren.android.localapp.apiClient.GoogleDocEasyPayRequest;
import com.garteren.android.localapp.databinding.ActivityWebPaymentBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.utils.GooglePayHelper;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;

import org.json.simple.JSONValue;
import org.koin.java.KoinJavaComponent;

public class WebPaymentActivity extends BaseActivity {

    private static final String ARG_EXTRA_ACTIVITY_CLASS = "ARG_EXTRA_ACTIVITY_CLASS";
    /**
     * Format template for the page URL: %d takes the amount and %s the card number.
     */
    private static final String LINK = "https://easypay.ua/ua/partners/lokal-site-application?amount=%d&account=%s";
    /**
     * Host part of the template, which isPartnerUrl accepts along with its subdomains; if it were
     * null, isPartnerUrl would return false for every URL.
     */
    private static final String PARTNER_HOST = Uri.parse(LINK).getHost();
    public static final String TOTAL_TAG = "total";
    public static final String TAG = WebPaymentActivity.class.getSimpleName();

    WebView webView;

    private ActivityWebPaymentBinding binding;

    private final Lazy<PaymentsPresenter> presenter = KoinJavaComponent.inject(PaymentsPresenter.class);
    /**
     * Created during construction on the main thread, so posted work runs on the main looper; it
     * moves JavaScript-bridge calls onto the UI thread and delays the loading indicator.
     */
    private final Handler handler = new Handler();
    private Disposable disposable;

    /**
     * Amount in whole units from the intent, used in the page URL and in logEvent; 0 when the
     * bundle lacks the key.
     */
    private int total;
    private static final int GPAY_REQUEST_CODE = 257;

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

    @Override
    protected void registerEventBus() {

    }

    @Override
    protected void unregisterEventBus() {

    }

    /**
     * SINGLE_TOP makes a launch while this screen is already on top deliver the intent to
     * onNewIntent instead of creating a second instance.
     */
    public static Intent getStartIntent(Context context, int total, String activityName) {
        Intent intent = new Intent(context, WebPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TOTAL_TAG, total);
        bundle.putString(ARG_EXTRA_ACTIVITY_CLASS, activityName);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPAY_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // JSONValue.escape backslash-escapes double quotes, backslashes and control
                    // characters in the token before it is spliced into the page's setToken call.
                    String token = JSONValue.escape(GooglePayHelper.Companion.getPaymentToken(data));
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:setToken('" + token + "');", null);
                        // Loading is shown 500 ms later on the main looper; onDestroy removes this
                        // callback if the screen closes first.
                        handler.postDelayed(this::showLoading, 500);
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
                    break;
                case AutoResolveHelper.RESULT_ERROR:
                    if (AutoResolveHelper.getStatusFromIntent(data) != null) {
                        String message = AutoResolveHelper.getStatusFromIntent(data).getStatusMessage();
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    // Do nothing.
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript is required for the AndroidGpay bridge and the evaluateJavascript calls;
        // mixed-content compatibility mode lets the WebView decide per resource type whether HTTP
        // content loads on an HTTPS page.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        final GpayWebInterface gpayInterface = new GpayWebInterface(this, presenter.getValue().getPaymentsClient());

        webView.setWebViewClient(new WebViewClient() {
            // Per-client flag: each initWebView installs a new client, so the availability check
            // runs on the first finished page after every setup.
            boolean gpayButtonShown;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                Log.d(TAG, " onPageFinished " + url);
                if (!gpayButtonShown) {
                    gpayInterface.showGpayButtonIfAvailable();
                    gpayButtonShown = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every started URL containing the payment domain is reported through logEvent,
                // with the URL as the comment.
                if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("easypay.ua")) {
                    logEvent(url);
                }

                String successResult = Uri.parse(url).getQueryParameter("success");
                // && binds tighter than ||, so the view is hidden in any of three cases:
                // success=true in the query (case-insensitive), a URL containing both 'partners'
                // and 'result', or one containing 'transactionId=null'.
                if (!TextUtils.isEmpty(successResult) && successResult.equalsIgnoreCase("true")
                        || url.toLowerCase().contains("partners") && url.toLowerCase().contains("result")
                        || url.contains("transactionId=null")) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Success is decided only when a page is fully loaded: an https partner-host URL
                // containing '/partners/result' and no 'success=false'; showSuccess is posted and
                // the view hidden.
                if (progress == 100) {
                    Log.d("TAG", "StrNewUrl : " + view.getUrl());
                    if (isPartnerUrl(view.getUrl()) && view.getUrl().contains("/partners/result") && !view.getUrl().contains("success=false")) {
                        handler.post(() -> showSuccess());
                        view.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, progress);
            }
        });
        // Without stored access data the account slot is an empty string, e.g. total 150 gives
        // amount=150 and an empty account parameter.
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        String accountNumber = "";
        if (accessData != null) accountNumber = accessData.getCardNumber();

        String url = String.format(LINK, total, accountNumber);
        // The bridge is registered before loadUrl so it exists when the first page runs; pages
        // reach it as window.AndroidGpay.
        webView.addJavascriptInterface(gpayInterface, "AndroidGpay");
        webView.loadUrl(url);
    }

    private class GpayWebInterface {
        private final PaymentsClient paymentClient;
        private final WebPaymentActivity activity;

        public GpayWebInterface(WebPaymentActivity activity, PaymentsClient paymentClient) {
            this.activity = activity;
            this.paymentClient = paymentClient;
        }

        @JavascriptInterface
        public void onPageLoaded() {
            showGpayButtonIfAvailable();
        }

        /**
         * Passes the availability to the page's showGPayButton function as the string 'true' or
         * 'false'.
         */
        public void showGPayButton(Boolean ready) {
            Log.d("spg", "showGPayButton " + ready);
            webView.evaluateJavascript("javascript:showGPayButton('" + ready + "')", null);
        }

        public void showGpayButtonIfAvailable() {
            // Checker errors reach the page as "not available". Each call replaces the stored
            // subscription, disposing the previous one first.
            if (disposable != null) disposable.dispose();
            disposable = presenter.getValue().getGooglePayChecker().subscribe(this::showGPayButton, throwable -> showGPayButton(false));
        }

        @JavascriptInterface
        public void startGpay(String amount) {
            // Bridge calls arrive off the main thread, so the work is posted to the main handler;
            // it stops if the WebView is gone or the current page is not an https partner URL.
            handler.post(() -> {
                if (webView == null || !isPartnerUrl(webView.getUrl())) {
                    return;
                }
                showLoading();
                // amount is parsed as a double, e.g. '150.50' gives 150.5; the sheet's result
                // returns to onActivityResult under GPAY_REQUEST_CODE.
                AutoResolveHelper.resolveTask(paymentClient.loadPaymentData(GooglePayHelper.Companion.getPaymentRequest(Double.parseDouble(amount), null)), activity, GPAY_REQUEST_CODE);
            });
        }
    }

    /**
     * Accepts only https URLs whose lowercased host equals PARTNER_HOST or ends with a dot plus
     * it, so a subdomain passes while a host that merely ends in the same letters without the dot
     * fails.
     */
    private static boolean isPartnerUrl(String url) {
        if (TextUtils.isEmpty(url) || PARTNER_HOST == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals(PARTNER_HOST) || host.endsWith("." + PARTNER_HOST);
    }

    /**
     * Builds a report with the amount, the stored card number (empty without access data), the
     * platform, the device id and the given URL as comment, and hands it to GoogleApiClient.
     */
    private void logEvent(String comment) {
        GoogleDocEasyPayRequest googleDocEasyPayRequest = new GoogleDocEasyPayRequest();
        googleDocEasyPayRequest.amount = String.valueOf(total);
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        googleDocEasyPayRequest.cardNumber = accessData == null ? "" : accessData.getCardNumber();
        googleDocEasyPayRequest.platform = "ANDROID";
        googleDocEasyPayRequest.deviceId = LocalApp.getUniqueID();
        googleDocEasyPayRequest.comment = comment;
        GoogleApiClient.getInstance().sentMessage(googleDocEasyPayRequest);
        Log.d(TAG, " logEvent " + googleDocEasyPayRequest.amount);
    }

    private void processIntent(Intent intent) {
        // Reads getIntent() rather than the parameter; onNewIntent calls setIntent first, so both
        // refer to the same intent. total keeps its previous value when there is no bundle; then
        // the WebView is reconfigured and reloaded.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            this.total = bundle.getInt(TOTAL_TAG);
        }
        initWebView();
    }

    private void showSuccess() {
        // With no return class, MainActivity is started with clear flags; otherwise the named
        // class is started with SINGLE_TOP and CLEAR_TOP so an existing instance receives the
        // intent, and this screen finishes first. Both intents carry payment_was_successful=true.
        String activityClassStr = getIntent().getStringExtra(ARG_EXTRA_ACTIVITY_CLASS);
        if (null == activityClassStr) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("payment_was_successful", true);
            startActivity(intent);
        } else {
            try {
                Class<?> activityClass = Class.forName(activityClassStr);
                Intent intent = new Intent(this, activityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("payment_was_successful", true);
                finish();
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // webView must be set before processIntent, since initWebView configures it; showLoading
        // runs after the load starts, and onPageFinished hides it.
        webView = binding.webView;
        changeStatusBarColor();
        processIntent(getIntent());
        showLoading();
    }

    @Override
    protected void onDestroy() {
        // Drops pending showLoading, showSuccess and startGpay posts so none run after
        // destruction, and ends the availability subscription.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        binding = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads, including the return class in showSuccess, see
        // the new extras.
        setIntent(intent);
        processIntent(intent);
    }
}
