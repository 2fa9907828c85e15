/*
 * Adds a checkMobileUniqueness flag, false by default, to the fields inherited from
 * RegistrationOTPRequest.
 */
package com.garteren.android.localapp.apiClient.model;

public class RegistrationPhoneRequest extends RegistrationOTPRequest {
    public boolean checkMobileUniqueness;
}
