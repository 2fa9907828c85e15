/*
 * Holds one java.util.Date field named date, with a no-argument constructor.
 */
package com.garteren.android.localapp.apiClient.model.person;

import java.util.Date;

public class FirstTx {
    public FirstTx(){}

    public Date date;

}
