/*
 * Price with a type, its label, and Double amounts that stay null when unset.
 */
package com.garteren.android.localapp.apiClient.model.catalog;

public class Price {

    public String type;
    public String typeAsDictLabel;
    public Double amount;
    public Double openAmount;
    public Double minAmount;
    public Double maxAmount;

}
