/*
 * Contract for a catalog presenter. It takes loaded catalog items and exposes the filtered list
 * and the highest price. It also handles bus events for filtering, list loading, errors, order
 * creation and dialog dismissal.
 */
package com.garteren.android.localapp.activity.catalog;

import com.garteren.android.localapp.manager.CatalogItem;
import com.garteren.android.localapp.manager.busEvent.BusCatalogDialogDismiss;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;
import com.garteren.android.localapp.manager.busEvent.BusFilterCatalogs;

import java.util.List;

public interface CatalogBasePresenter {
    void setJsonResponseCatalog(List<CatalogItem> list);

    List<CatalogItem> getFilteredList();

    /**
     * The onEvent overloads use the EventBus 2 subscriber naming, one method per event type.
     */
    void onEvent(BusFilterCatalogs event);

    int getMaxPrice();

    void onEvent(BusCatalogListEvent event);

    void onEvent(BusCommonError event);

    void onEvent(BusCreateOrderEvent event);

    void onEvent(BusCatalogDialogDismiss event);
}
