/*
 * Forwards processRegistration to the interactor and passes registration outcomes and messages on
 * to the attached RegistrationView. Each call is dropped while its target is null.
 */
package com.garteren.android.localapp.activity.validateCode;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.manager.realmModel.Profile;

public class RegistrationPresenterImpl implements RegistrationPresenter {

    RegistrationView view;
    private RegistrationInteractor interactor;

    @Override
    public void handleError(int message_id) {
        if (view != null)
            view.showMessage(message_id);
    }

    @Override
    public void handleError(String message) {
        // Unlike the login presenter, a null message is passed on unchanged.
        if (view != null)
            view.showMessage(message);
    }

    @Override
    public void onRegistrationFail() {
        if (view != null)
            view.showRegisterFailure();
    }

    @Override
    public void onRegistrationSuccess(String cardNumber) {
        if (view != null)
            view.showRegisterSuccess(cardNumber);

    }

    @Override
    public void processRegistration(Profile profile, String validationCode, String password) {
        if (interactor != null)
            interactor.processRegistration(profile, validationCode, password);
    }

    public void setInteractor(RegistrationInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void setView(MvpView view) {
        // Throws ClassCastException if the given view does not implement RegistrationView.
        this.view = (RegistrationView) view;
    }

}
