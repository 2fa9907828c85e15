/*
 * Contract for the registration flow: outcome callbacks plus the entry that starts it; error
 * reporting and setView come from BasePresenter.
 */
package com.garteren.android.localapp.activity.validateCode;

import com.garteren.android.localapp.interactor.BasePresenter;
import com.garteren.android.localapp.manager.realmModel.Profile;

public interface RegistrationPresenter extends BasePresenter {
    void onRegistrationFail();

    void onRegistrationSuccess(String cardNumber);

    void processRegistration(Profile profile, String validationCode, String password);
}
