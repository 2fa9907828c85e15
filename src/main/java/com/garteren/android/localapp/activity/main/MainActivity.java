/*
 * Hosts the app's tabs and passes almost every action to MainPresenter, which it attaches in
 * onCreate and detaches in onDestroy. Bar clicks, back presses, activity results and most bus
 * events go straight to the presenter; the activity itself handles the camera permission, starting
 * the scanner, the refresh extras of a launching intent, survey starts from the feed and the
 * forced logout. As a SurveyView it receives the survey lookup that the presenter starts after a
 * receipt scan and hands each answer back to the presenter. It registers sticky on EventBus, so
 * events posted before it was listening still reach it.
 */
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
import com.garteren.android.localapp.activity.survey.SurveyActivity;
import com.garteren.android.localapp.activity.survey.SurveyView;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.databinding.ActivityMainBinding;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusErrorQR;
import com.garteren.android.localapp.manager.busEvent.BusLogoutEvent;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.BusSurveyStartEvent;
import com.garteren.android.localapp.manager.busEvent.SuccessQRScan;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the tab fragments switch in containerLayout under the bottom bar of five buttons.
 * Each tab's own header shows the balance and the card.
 */
public class MainActivity extends BaseActivity implements SurveyView {

    /**
     * Matched in onRequestPermissionsResult; REQUEST_SCAN is matched in
     * MainPresenter.onActivityResult.
     */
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

    /**
     * Package-private so that MainPresenter can reach the bar buttons through it.
     */
    ActivityMainBinding binding;
    private final MainPresenter presenter = new MainPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attached before anything calls the presenter, since the first newsBtnClick below already
        // needs its view.
        presenter.onAttach(this);

        binding.buttonNews.setOnClickListener(v -> presenter.newsBtnClick());
        binding.buttonTransaction.setOnClickListener(presenter::transBtnClick);
        binding.buttonCatalog.setOnClickListener(v -> presenter.catalogClick());
        binding.buttonPartners.setOnClickListener(presenter::partnersBtnClick);
        binding.buttonMore.setOnClickListener(v -> presenter.moreBtnClick());

        // Only on a first launch; after a recreation the fragment manager restores the tab that
        // was in the container.
        if (savedInstanceState == null) {
            presenter.newsBtnClick();
        }
        refreshIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so that getIntent returns the newest one.
        setIntent(intent);
        if (refreshIfAsked(intent)) {
            // After a refresh the news tab is shown again, e.g. when NewPinSmsActivity opens this
            // activity with "refresh".
            presenter.newsBtnClick();
        }
    }

    /**
     * A return from sign-in, registration, a survey or a top-up asks for fresh profile and balance.
     */
    private boolean refreshIfAsked(Intent intent) {
        // Any one of the four extras being true starts both requests; an intent with none of them
        // changes nothing and returns false.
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
        // The presenter and its survey presenter let go of the activity before it is destroyed.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void registerEventBus() {
        // The isRegistered check avoids a second registration, which EventBus refuses; sticky
        // registration delivers the last event of each type posted before.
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
        // The result comes back through onActivityResult to the presenter, which acts only on
        // REQUEST_SCAN.
        startActivityForResult(new Intent(this, QrScanerActivity.class), REQUEST_SCAN);
    }

    public void showFilterTransactions() {
        // A new dialog replaces the one held before, so the field always points at the latest.
        filterActivity = new FilterActivity();
        filterActivity.show(getFragmentManager(), "filter_transactions");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request gives an empty result array, and a denial gives no grant; in both
        // cases the scanner is not started.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            finishLaunchingScanning();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, which decides by request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter may switch tabs instead of leaving; it leaves through finishScreen.
        presenter.onBackPressed();
    }

    void finishScreen() {
        // Calls the platform back behaviour directly, going round the override above, which would
        // hand control back to the presenter.
        super.onBackPressed();
    }

    public void onEvent(BusErrorQR event) {
        // The QR events are removed so they are not delivered again on a later sticky
        // registration; the next three events are left sticky.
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
     * A survey card of the feed: SurveyActivity fetches the survey by its id.
     */
    public void onEvent(BusSurveyStartEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The survey is given by id alone: no version, no questions and an empty final text, with
        // the feed card's name and image.
        SurveyActivity.startMe(this, event.surveyId, null, new ArrayList<>(), "", event.name, event.image);
    }

    // SurveyView: the survey of a scanned receipt's place, taken as its service rating.

    @Override
    public void getSurveyIdSuccess(String surveyId) {
        // First step of the rating chain: the id goes back to the presenter, which loads that
        // survey and gets the answer through newSurvey.
        presenter.onSurveyId(surveyId);
    }

    @Override
    public void newSurvey(String surveyId, List<Question> questions, String finalText, boolean endDate, String surveyTitle, String surveyImage) {
        // Only the id, the questions and the end flag are used; the rest are dropped.
        presenter.startServiceRating(surveyId, questions, endDate);
    }

    @Override
    public void showDialogIfSurveyIdNotAvailable() {
        // With no survey for the place, the plain receipt dialog shows instead.
        presenter.showReceiptResult();
    }

    @Override
    public void showError(int error) {
        // A failed lookup also falls back to the receipt dialog, so the scan result is always
        // shown.
        presenter.showReceiptResult();
    }

    @Override
    public void showError(String error) {
        presenter.showReceiptResult();
    }

    /**
     * Questions one at a time are SurveyActivity's part; the rating gets its survey whole.
     */
    @Override
    public void showSurvey(String surveyId, List<Question> questions, String surveyVersion, String finalText, boolean endDate, String surveyTitle, String surveyImage) {
    }

    @Override
    public void addNewDependentQuestions(List<Question> questions) {
    }

    @Override
    public void nextQuestion() {
    }

    /**
     * HttpInterceptor could not refresh the token and has wiped the account: sign in again.
     */
    public void onEvent(BusLogoutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Intent intent = new Intent(this, SignInWithPhoneActivity.class);
        // The new task is cleared, so back cannot return to screens of the wiped account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
