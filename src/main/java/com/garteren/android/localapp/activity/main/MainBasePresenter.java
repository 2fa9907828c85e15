/*
 * Declares the contract the main screen's presenter must meet, with signatures only. It covers
 * toolbar and section clicks, setup of each section's fragment, back handling, clearing toolbar
 * selection, posting a QR id and checking a phone number. It also receives activity results and
 * five event-bus payloads: QR errors, customer data, common errors, successful QR scans and
 * signature tokens.
 */
package com.garteren.android.localapp.activity.main;

import android.content.Intent;
import android.view.View;

import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusErrorQR;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.SuccessQRScan;

public interface MainBasePresenter {
    void transBtnClick(View view);

    void partnersBtnClick(View view);

    void initAddCardFragment();

    void initNewsFragment();

    void initTransactionFragment();

    void moreBtnClick();

    void catalogClick();

    void newsBtnClick();

    void initProfileFragment();

    void initCatalogFragment();

    void initPartnerFragment();

    void onBackPressed();

    void postData(String qrId);

    boolean validation(String phoneNumber);

    void setAllButtonToolBarUnSelected();

    /**
     * Same parameters as Activity.onActivityResult, so a host activity can pass its result
     * straight through.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEvent(BusErrorQR errorQREvent);

    void onEvent(BusCustomerMe customerMe);

    void onEvent(BusCommonError error);

    void onEvent(SuccessQRScan successQRScan);

    void onEvent(BusSignatureTokenEvent mBusSignatureToken);
}
