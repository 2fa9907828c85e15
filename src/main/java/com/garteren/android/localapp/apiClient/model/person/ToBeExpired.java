/*
 * Class with no fields and only a no-argument constructor.
 */
package com.garteren.android.localapp.apiClient.model.person;

public class ToBeExpired {
    public ToBeExpired(){}


}
