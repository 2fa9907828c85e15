/*
 * Controls the tab bar and the receipt scan of MainActivity. show is the single path for switching
 * tabs: it greys all five buttons, lights one, records the tab, closes pages opened inside a tab
 * and replaces the container's fragment. A scanned code goes to the server through postData;
 * success either shows a result dialog or, when the receipt names a place, asks surveyPresenter
 * for that place's survey, whose answer comes back through MainActivity to onSurveyId and
 * startServiceRating. The scan fields hold the last scan's data between these asynchronous steps,
 * so a new scan replaces them.
 */
package com.garteren.android.localapp.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.badge.BadgeServiceActivity;
import com.garteren.android.localapp.activity.base.BasePresenter;
import com.garteren.android.localapp.activity.catalog.CatalogFragment;
import com.garteren.android.localapp.activity.details.AddCardFragment;
import com.garteren.android.localapp.activity.details.ProfileFragment;
import com.garteren.android.localapp.activity.message.PartnersFragment;
import com.garteren.android.localapp.activity.news.NewsFragment_v2;
import com.garteren.android.localapp.activity.survey.Presenter;
import com.garteren.android.localapp.activity.survey.PresenterImpl;
import com.garteren.android.localapp.activity.transaction.TransactionFragment;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.QRScanRequest;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.customViews.CardAddedDialog;
import com.garteren.android.localapp.customViews.ToolbarBottomButton;
import com.garteren.android.localapp.databinding.ActivityMainBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusErrorQR;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.SuccessQRScan;
import com.garteren.android.localapp.manager.realmModel.Quest;
import com.garteren.android.localapp.utils.FragmentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Switches the tab fragments from the bottom bar, and sends a scanned receipt QR to the server.
 */
public class MainPresenter extends BasePresenter<MainActivity> implements MainBasePresenter {

    private static final String TAG = MainPresenter.class.getSimpleName();

    /**
     * The tab shown last; null until the first show, and read by onBackPressed.
     */
    private FragmentType current;
    /**
     * The place of the last scanned receipt, for the quest that the result dialog may open.
     */
    private String scannedPlaceCode;
    /**
     * Set only by a QR that carries a token; a code without one leaves the previous value in
     * place.
     */
    private String scannedTxNo;
    /**
     * Saved on a successful scan, since the dialog may only show after the survey lookup answers.
     */
    private String receiptText;
    /**
     * Looks up the survey of a scanned receipt's place, reporting to the activity as SurveyView.
     */
    private final Presenter surveyPresenter = new PresenterImpl();

    @Override
    public void onAttach(MainActivity mvpView) {
        super.onAttach(mvpView);
        // The survey presenter reports to the same activity, which implements SurveyView.
        surveyPresenter.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        surveyPresenter.onDetach();
        super.onDetach();
    }

    private void show(Fragment fragment, FragmentType type, ToolbarBottomButton button, int icon) {
        // All buttons are reset first, so only the one passed in ends up selected.
        setAllButtonToolBarUnSelected();
        button.setButton(ContextCompat.getDrawable(mvpView, icon), true);
        current = type;
        // The tab type is also published through DataManager.
        DataManager.getInstance().setFragmentType(type);
        FragmentManager manager = mvpView.getSupportFragmentManager();
        // A page opened within a tab (the profile's feedback) closes with its tab
        if (manager.getBackStackEntryCount() > 0) {
            // A null name with INCLUSIVE pops every entry on the back stack, not just the top one.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        manager.beginTransaction()
                .replace(R.id.containerLayout, fragment)
                .commitAllowingStateLoss();
    }

    private boolean isSignedIn() {
        // Both the access data and the user must be stored; either one alone counts as signed out.
        return RealmDataManager.getInstance().getAccessDataFromRealm() != null
                && RealmDataManager.getInstance().getUserFromRealm() != null;
    }

    @Override
    public void transBtnClick(View view) {
        if (isSignedIn()) {
            // Signed in users get the transactions list, others the add-card page; both light the
            // same button under the same tab type.
            initTransactionFragment();
        } else {
            initAddCardFragment();
        }
    }

    @Override
    public void partnersBtnClick(View view) {
        initPartnerFragment();
    }

    @Override
    public void initAddCardFragment() {
        show(new AddCardFragment(), FragmentType.TRANSACTIONS_FRAGMENT, mvpView.binding.buttonTransaction, R.mipmap.coupon_red);
    }

    @Override
    public void initNewsFragment() {
        show(new NewsFragment_v2(), FragmentType.NEWS_FRAGMENT, mvpView.binding.buttonNews, R.mipmap.news_red);
    }

    @Override
    public void initTransactionFragment() {
        show(new TransactionFragment(), FragmentType.TRANSACTIONS_FRAGMENT, mvpView.binding.buttonTransaction, R.mipmap.coupon_red);
    }

    @Override
    public void moreBtnClick() {
        initProfileFragment();
    }

    @Override
    public void catalogClick() {
        initCatalogFragment();
    }

    @Override
    public void newsBtnClick() {
        initNewsFragment();
    }

    @Override
    public void initProfileFragment() {
        show(new ProfileFragment(), FragmentType.PROFILE_FRAGMENT, mvpView.binding.buttonMore, R.mipmap.icon_services_active);
    }

    @Override
    public void initCatalogFragment() {
        show(new CatalogFragment(), FragmentType.CATALOG_FRAGMENT, mvpView.binding.buttonCatalog, R.mipmap.catalog_red);
    }

    @Override
    public void initPartnerFragment() {
        show(new PartnersFragment(), FragmentType.PARTNERS_FRAGMENT, mvpView.binding.buttonPartners, R.mipmap.proposal_red);
    }

    /**
     * Back closes a page opened within a tab, then leads to the news tab, then out of the app.
     */
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true only when a page was popped, which uses up the press.
        if (mvpView.getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        // Example: back on the catalog tab shows news; back on news leaves the activity.
        if (current != FragmentType.NEWS_FRAGMENT) {
            newsBtnClick();
        } else {
            mvpView.finishScreen();
        }
    }

    /**
     * A receipt QR carries its token, receipt number, place and partner as query parameters; a
     * code without them is taken as the token alone.
     */
    @Override
    public void postData(String qrId) {
        // The raw code is kept in DataManager whatever form it has.
        DataManager.getInstance().qr = qrId;
        Uri uri = Uri.parse(qrId);
        // getQueryParameter throws on an opaque URI, so the check comes first; a plain string such
        // as "abc123" parses as a relative, hierarchical URI with no token and goes to the
        // fallback.
        String token = uri.isHierarchical() ? uri.getQueryParameter("token") : null;
        if (token == null) {
            RemoteData.getInstance().QRApi(new QRScanRequest(qrId, null, null, null));
            // With no place, a later success goes straight to the dialog, and the dialog gets no
            // location.
            scannedPlaceCode = null;
            return;
        }
        scannedPlaceCode = uri.getQueryParameter("placeCode");
        scannedTxNo = uri.getQueryParameter("txNo");
        // Example: a query of token=T, txNo=7, placeCode=P1 and partnerCode=Q sends
        // QRScanRequest(T, "7", "P1", "Q") and keeps P1 and 7 for the rating.
        RemoteData.getInstance().QRApi(new QRScanRequest(token, uri.getQueryParameter("txNo"),
                scannedPlaceCode, uri.getQueryParameter("partnerCode")));
    }

    @Override
    public boolean validation(String phoneNumber) {
        // "380991234567" passes; "", "+380" and "38 099" fail.
        return !TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber);
    }

    @Override
    public void setAllButtonToolBarUnSelected() {
        // Each button gets its grey icon, its label and the unselected state; show then lights one
        // with its red icon.
        ActivityMainBinding b = mvpView.binding;
        b.buttonNews.initToolbarButton(ContextCompat.getDrawable(mvpView, R.mipmap.news_grey), mvpView.getString(R.string.news), false);
        b.buttonTransaction.initToolbarButton(ContextCompat.getDrawable(mvpView, R.mipmap.coupon_grey), mvpView.getString(R.string.transaction), false);
        b.buttonCatalog.initToolbarButton(ContextCompat.getDrawable(mvpView, R.mipmap.catalog_grey), mvpView.getString(R.string.catalog), false);
        b.buttonPartners.initToolbarButton(ContextCompat.getDrawable(mvpView, R.mipmap.proposal_grey), mvpView.getString(R.string.parthners), false);
        b.buttonMore.initToolbarButton(ContextCompat.getDrawable(mvpView, R.mipmap.icon_services), mvpView.getString(R.string.more), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner answers with result code 0 whether or not it read a code, so the extra decides.
        if (requestCode == MainActivity.REQUEST_SCAN && data != null && data.getStringExtra("barcode") != null) {
            postData(data.getStringExtra("barcode"));
        }
    }

    private void showQrResult(String text, boolean success) {
        CardAddedDialog dialog = CardAddedDialog.newInstance();
        dialog.setText(text);
        // Success and failure differ only in the icon and the tag the dialog is shown under.
        dialog.setImage(ContextCompat.getDrawable(mvpView, success ? R.mipmap.icon_selected_red : R.mipmap.alert));
        dialog.setLocationID(scannedPlaceCode);
        dialog.show(mvpView.getSupportFragmentManager(), success ? "emptySurveyId" : "qrError");
    }

    @Override
    public void onEvent(BusErrorQR errorQREvent) {
        // The server's error text is shown with the alert icon.
        showQrResult(errorQREvent.message, false);
    }

    @Override
    public void onEvent(BusCustomerMe customerMe) {
        // The profile answer is only logged here.
        Log.d(TAG, "customer/me: " + customerMe.getMessage());
    }

    @Override
    public void onEvent(BusCommonError error) {
        // Silent for a null message or one that is exactly "OK"; any other text is shown as a long
        // toast.
        if (error.getMessage() != null && !"OK".equals(error.getMessage())) {
            Toast.makeText(mvpView, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onEvent(SuccessQRScan successQRScan) {
        receiptText = successQRScan.getSuccessQR();
        // The wallet is asked for again after every successful scan, whichever branch follows.
        RemoteData.getInstance().myWallet();
        // A receipt from a place with a survey leads to its service rating, any other to the dialog.
        if (scannedPlaceCode != null) {
            surveyPresenter.getSurveyId(scannedPlaceCode);
        } else {
            showReceiptResult();
        }
    }

    void onSurveyId(String surveyId) {
        // The loaded survey comes back through MainActivity.newSurvey, or through its error
        // callbacks, which show the receipt dialog.
        surveyPresenter.loadSurvey(surveyId, "main_survey_tag", null);
    }

    void showReceiptResult() {
        showQrResult(receiptText, true);
    }

    /**
     * The quest running now at the place is stored first, as CardAddedDialog stores it, so that the
     * rating screen opens it when done.
     */
    void startServiceRating(String surveyId, List<Question> questions, boolean finished) {
        // A finished survey or one with no questions falls back to the receipt dialog.
        if (finished || questions.isEmpty()) {
            showReceiptResult();
            return;
        }
        // The time is passed in seconds, e.g. 1700000000123 ms becomes 1700000000; the place code
        // fills two arguments, and the quest found below may be null.
        BadgeServiceActivity.start(mvpView, surveyId, new ArrayList<>(questions), scannedTxNo,
                System.currentTimeMillis() / 1000, storeQuestAt(scannedPlaceCode), scannedPlaceCode, scannedPlaceCode, null);
    }

    private Quest storeQuestAt(String placeCode) {
        Date now = new Date();
        for (Quest q : DataManager.getInstance().questList) {
            // The place code is set on this path, as the survey lookup starts only when it is;
            // bounds are strict, so a quest is matched only after its start hour and before its
            // end hour, and null entries are skipped.
            if (q != null && placeCode.equals(q.getLocationCode()) && now.after(q.getStartHour()) && now.before(q.getEndHour())) {
                q.setStartShowingDate(now);
                RealmDataManager.getInstance().addQuest(q);
                // The first match is stamped with the current time, stored in Realm and returned;
                // later matches are not looked at.
                return q;
            }
        }
        return null;
    }

    @Override
    public void onEvent(BusSignatureTokenEvent mBusSignatureToken) {
        // The signature token event is only logged here.
        Log.d(TAG, "signature token: " + mBusSignatureToken.message);
    }
}
