/*
 * Drives the coffee screen. It builds Coffee entries from the coffee catalog cached in
 * DataManager, or asks RemoteData for the catalog and splits the answer into coffee and cash
 * lists. Before ordering it compares the basket total with the stored user balance, then either
 * sends the total to the view for a top-up or creates one remote order per matching product.
 * onAttach sets the view reference that every view call uses, and onDetach clears it.
 */
package com.garteren.android.localapp.activity.coffee;

import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.data.Coffee;
import com.garteren.android.localapp.data.OrderBasket;
import com.garteren.android.localapp.manager.CatalogItem;
import com.garteren.android.localapp.manager.CatalogModel;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CoffeePresenterImpl implements CoffeeContract.Presenter {

    private CoffeeContract.View view;

    @Override
    public void completeOrder() {
    }

    /**
     * The server takes one product per order, so each kind of cup is ordered on its own, through
     * the first delivery channel of its catalog item, to be picked up at idCategory. Each answer
     * arrives as a BusCreateOrderEvent.
     */
    private void createOrder(String idCategory, List<OrderBasket> orderBasketList) {
        view.showLoading();
        // Basket lines are matched to catalog items by product code, and a code with no item sends
        // nothing. Each matched item, cast to CatalogModel, needs at least one variant with one
        // delivery channel.
        for (OrderBasket orderBasket : orderBasketList) {
            for (CatalogItem item : DataManager.getInstance().getCoffeeCatalogList()) {
                if (item.getCode().equals(orderBasket.productCode)) {
                    CatalogModel model = (CatalogModel) item;
                    RemoteData.getInstance().createOrder(model.code, model.variants.get(0).deliveryChannels.get(0).code,
                            orderBasket.quantity, idCategory, model.manufacturer);
                }
            }
        }
    }

    @Override
    public void fetchCoffeeCatalogItems() {
        // A non-null cached list is used even when it is empty; otherwise the answer to the
        // request arrives in onFetchCatalogItems.
        if (DataManager.getInstance().getCoffeeCatalogList() != null) {
            prepareCoffeesData();
        } else {
            RemoteData.getInstance().getCatalogList();
        }
    }

    private void prepareCoffeesData() {
        ArrayList<Coffee> coffees = new ArrayList<>();
        for (CatalogItem item : DataManager.getInstance().getCoffeeCatalogList()) {
            // The name is cut one character before the first '(': for "Latte (300 ml)", indexOf
            // gives 6 and substring(0, 5) keeps "Latte".
            coffees.add(new Coffee(item.getCode(), item.getName()
                    .substring(0, item.getName().indexOf("(") - 1),
                    item.getAmount().intValue(), item.getSpecification(), item.getImageMain()));
        }
        view.showInViewCatalog(coffees);
    }

    @Override
    public void onAttach(final CoffeeContract.View htmlMvpView) {
        view = htmlMvpView;
    }

    @Override
    public void onAttachEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void onDetachEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFetchCatalogItems(BusCatalogListEvent busEvent) {
        // Removed as a sticky event so the same answer is not handled twice.
        EventBus.getDefault().removeStickyEvent(busEvent);

        if (busEvent.getMessage() == null) {
            List<CatalogItem> cashCatalogItems = new ArrayList<>();
            List<CatalogItem> coffeCatalogItems = new ArrayList<>();
            for (int i = 0; i < busEvent.getList().size(); i++) {
                CatalogModel item = (CatalogModel) busEvent.getList().get(i);
                // Items whose supplier name matches the coffee supplier, ignoring case, go to the
                // coffee list; all other items go to the cash list. Both lists are cached so later
                // fetches skip the request.
                if ("Coffe Mission".equalsIgnoreCase(item.getRelSupplierName())) {
                    coffeCatalogItems.add(item);
                } else {
                    cashCatalogItems.add(item);
                }
            }
            DataManager.getInstance().setCoffeeCatalogList(coffeCatalogItems);
            DataManager.getInstance().setCashCatalogList(cashCatalogItems);
            prepareCoffeesData();
        } else {
            view.showInViewErrorMessage(busEvent.getMessage());
        }
    }

    @Override
    public void onOrderEvent(BusCreateOrderEvent busEvent) {
        // A null message is ignored; "OK" calls myWallet and reports success, and any other text
        // reports failure.
        if (busEvent.getMessage() != null) {
            if (!busEvent.getMessage().equals("OK")) {
                view.showInViewOnOrderCompleteError();
            } else {
                RemoteData.getInstance().myWallet();
                view.showInViewOnOrderCompleteSuccess();
            }
        }
    }

    @Override
    public void onReplenishSuccess() {
        RemoteData.getInstance().myWallet();
        view.showInViewDialogReplenishSuccess();
    }

    @Override
    public void orderReadyForPay(String idCategory, List<OrderBasket> orderBasketList) {
        // Example: lines of 120 and 80 total 200. With a balance of 150 the view opens a top-up
        // for "200"; with 200 or more the orders are created. Without a stored user nothing
        // happens.
        int sum = 0;
        for (OrderBasket orderBasket : orderBasketList) {
            sum += orderBasket.getSum();
        }
        if (RealmDataManager.getInstance().getUserFromRealm() != null) {
            if (sum > RealmDataManager.getInstance().getUserFromRealm().getBofons()) {
                view.showInViewReplenishActivity(String.valueOf(sum));
            } else {
                createOrder(idCategory, orderBasketList);
            }
        }
    }
}
