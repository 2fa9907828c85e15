package com.garteren.android.localapp.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garteren.android.localapp.activity.FilterActivity;
import com.garteren.android.localapp.activity.QrScanerActivity;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.databinding.ActivityMainBinding;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusErrorQR;
import com.garteren.android.localapp.manager.busEvent.BusLogoutEvent;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.SuccessQRScan;

import de.greenrobot.event.EventBus;

/**
 * The launcher: the tab fragments switch in containerLayout under the bottom bar of five buttons.
 * Each tab's own header shows the balance and the card.
 */
public class MainActivity extends BaseActivity {

    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_SCAN = 129;

    /**
     * Set while the profile questionnaire was shown in this run (ValidateCodeActivity,
     * NewEditProfileActivity).
     */
    public static boolean questionaryIsShown;

    /**
     * The transaction filter dialog that is showing; its adapters reach it through the activity.
     */
    public FilterActivity filterActivity;

    ActivityMainBinding binding;
    private final MainPresenter presenter = new MainPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter.onAttach(this);

        binding.buttonNews.setOnClickListener(v -> presenter.newsBtnClick());
        binding.buttonTransaction.setOnClickListener(presenter::transBtnClick);
        binding.buttonCatalog.setOnClickListener(v -> presenter.catalogClick());
        binding.buttonPartners.setOnClickListener(presenter::partnersBtnClick);
        binding.buttonMore.setOnClickListener(v -> presenter.moreBtnClick());

        if (savedInstanceState == null) {
            presenter.newsBtnClick();
        }
        refreshIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (refreshIfAsked(intent)) {
            presenter.newsBtnClick();
        }
    }

    /**
     * A return from sign-in, registration, a survey or a top-up asks for fresh profile and balance.
     */
    private boolean refreshIfAsked(Intent intent) {
        if (intent.getBooleanExtra("refresh", false) || intent.getBooleanExtra("registration", false)
                || intent.getBooleanExtra("card_was_added", false)
                || intent.getBooleanExtra("payment_was_successful", false)) {
            RemoteData.getInstance().customerMe();
            RemoteData.getInstance().myWallet();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    public void transBtnClick(View view) {
        presenter.transBtnClick(view);
    }

    /**
     * The camera permission is granted: the scanner returns the receipt's QR in the "barcode" extra.
     */
    public void finishLaunchingScanning() {
        startActivityForResult(new Intent(this, QrScanerActivity.class), REQUEST_SCAN);
    }

    public void showFilterTransactions() {
        filterActivity = new FilterActivity();
        filterActivity.show(getFragmentManager(), "filter_transactions");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            finishLaunchingScanning();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    void finishScreen() {
        super.onBackPressed();
    }

    public void onEvent(BusErrorQR event) {
        EventBus.getDefault().removeStickyEvent(event);
        presenter.onEvent(event);
    }

    public void onEvent(SuccessQRScan event) {
        EventBus.getDefault().removeStickyEvent(event);
        presenter.onEvent(event);
    }

    public void onEvent(BusCustomerMe event) {
        presenter.onEvent(event);
    }

    public void onEvent(BusCommonError event) {
        presenter.onEvent(event);
    }

    public void onEvent(BusSignatureTokenEvent event) {
        presenter.onEvent(event);
    }

    /**
     * HttpInterceptor could not refresh the token and has wiped the account: sign in again.
     */
    public void onEvent(BusLogoutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Intent intent = new Intent(this, SignInWithPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
