/*
 * Mutable event holding a public untyped list and a liked flag that defaults to false.
 */
package com.garteren.android.localapp.manager.busEvent;

import java.util.List;

public class BusFilterTransactions {
    public List transactions;
    public boolean isLiked = false;
}
