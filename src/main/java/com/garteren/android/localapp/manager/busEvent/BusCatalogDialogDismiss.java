/*
 * Immutable event carrying a catalog model and an int position, both fixed when it is constructed.
 */
package com.garteren.android.localapp.manager.busEvent;

import com.garteren.android.localapp.manager.CatalogModel;

public class BusCatalogDialogDismiss {
    public final CatalogModel model;
    public final int position;

    public BusCatalogDialogDismiss(CatalogModel model, int position) {
        this.model = model;
        this.position = position;
    }
}
