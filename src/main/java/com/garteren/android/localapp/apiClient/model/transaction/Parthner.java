package com.garteren.android.localapp.apiClient.model.transaction;

/**
 * Partner reference in offers and transactions: its id and the label the server gives it.
 */
public class Parthner implements PartnerInterface {
    public String id;
    public String idAsDictLabel;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return idAsDictLabel;
    }
}
