/*
 * Mutable event exposing one public untyped list, null until a caller assigns it.
 */
package com.garteren.android.localapp.manager.busEvent;

import java.util.List;

public class BusFilterCatalogs {
    public List catalogs;
}
