/*
 * Pairs the coffee screen's presenter actions with the view callbacks they answer through. These
 * cover fetching the catalog, checking the balance for an order, placing orders, and reporting
 * results or a needed top-up.
 */
package com.garteren.android.localapp.activity.coffee;

import com.garteren.android.localapp.activity.base.MvpPresenter;
import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.data.Coffee;
import com.garteren.android.localapp.data.OrderBasket;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;

import java.util.List;

public interface CoffeeContract {

    interface Presenter extends MvpPresenter<View> {

        void completeOrder();

        void fetchCoffeeCatalogItems();

        void onAttachEventBus();

        void onDetachEventBus();

        void onFetchCatalogItems(BusCatalogListEvent event);

        void onOrderEvent(BusCreateOrderEvent event);

        void onReplenishSuccess();

        /**
         * idCategory is the pick-up id; the basket total decides between a top-up and placing the
         * order.
         */
        void orderReadyForPay(String idCategory, List<OrderBasket> orderBasketList);

    }

    interface View extends MvpView {

        void showInViewCatalog(List<Coffee> coffeeList);

        void showInViewDialogReplenishSuccess();

        void showInViewErrorMessage(String message);

        void showInViewOnOrderCompleteError();

        void showInViewOnOrderCompleteSuccess();

        /**
         * sumForReplenish is the order total as a decimal string.
         */
        void showInViewReplenishActivity(String sumForReplenish);

    }

}
