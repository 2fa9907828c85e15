/*
 * Declares the news feed presenter's contract, with signatures only. It covers the card header,
 * the all-partners click, turning a raw category list into string arrays, showing news by category
 * with an optional title reset, finding surveys and showing offers. It also names handlers for
 * news, partner, partner-detail, transaction-detail, empty-like, wallet and common-error events.
 */
package com.garteren.android.localapp.activity.news;

import android.view.View;

import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusEmptyLike;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.manager.busEvent.BusNewsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPaDetailsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPartners;
import com.garteren.android.localapp.manager.busEvent.BusTrDetailsEvent;

import java.util.List;

public interface NewsFragmentBasePresenter {

    void showCardHeader();

    void onAllPartnersTextViewClick(View view);

    List<String[]> getCategoryByList(List categories);

    void showNewsByCategory(String category, boolean isNeedResetCategoryTitle);

    void findSurveys();

    void onEvent(BusNewsEvent busNewsEvent);

    void onEvent(BusPartners busPartners);

    void onEvent(BusPaDetailsEvent busPaDetailsEvent);


    void onEvent(BusCommonError errorEvent);

    void onEvent(BusTrDetailsEvent busTrDetailsEvent);

    void onEvent(BusEmptyLike busEmptyLike);

    void onEvent(BusMyWallet event);

    void showOffers(boolean isOffer);
}
