/*
 * Catalog id with its dictionary label; the fields are public and also reachable through the
 * getters and setters, which only read or assign them.
 */
package com.garteren.android.localapp.apiClient.model.partners;

public class PartnerCatalog {

    public String id;
    public String idAsDictLabel;

    public String getId() {
        return id;
    }

    public String getIdAsDictLabel() {
        return idAsDictLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdAsDictLabel(String idAsDictLabel) {
        this.idAsDictLabel = idAsDictLabel;
    }
}
