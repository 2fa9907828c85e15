/*
 * Supplier reference made of a code and a display name.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class RelSupplier {

    public String code;
    public String name;
}
