/*
 * Holds one city string that is fixed at construction.
 */
package com.garteren.android.localapp.apiClient.model.personModify;

public class AdressModify {

    public final String city;


    public AdressModify(String city) {
        this.city = city;
    }
}
