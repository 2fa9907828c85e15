/*
 * Relays login and logout requests from a login screen to an auth interactor, and passes the
 * interactor's outcome callbacks back to the attached view. Each call is dropped silently while
 * its target (interactor or view) is null, so setInteractor and setView must be called before
 * requests are made or results arrive. Logout outcomes reuse the view's login success and failure
 * methods.
 */
package com.garteren.android.localapp.activity.validateCode;

import android.content.Context;
import android.util.Log;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.apiClient.model.BaseResponse;

public class AuthPresenterImpl implements AuthPresenter {

    public static final String TAG = "AuthPresenterImpl";
    private final Context context;
    LoginView view;
    private AuthInterctor interactor;

    public AuthPresenterImpl(Context context) {
        // Stores the application context, which lives as long as the process, rather than the
        // caller's own context.
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void handleError(int message_id) {
        if (view != null)
            view.showMessage(message_id);
    }

    @Override
    public void handleError(String message) {
        if (view != null)
            view.showMessage(message != null ? message : "Unknown error. Please Try again");
    }

    public void setInteractor(AuthInterctor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void login(String email, String password) {
        if (interactor != null)
            interactor.login(email, password);
    }

    @Override
    public void loginWithPhone(String phone, String password, String navParam) {
        // Phone login goes through getCardsByMobile; navParam is passed on unchanged.
        if (interactor != null)
            interactor.getCardsByMobile(phone, password, navParam);
    }

    @Override
    public void logout() {
        if (interactor != null)
            interactor.logout();
    }

    @Override
    public void onLoginFail() {
        if (view != null)
            view.showLoginFailure();
    }

    @Override
    public void onLoginSuccess() {
        if (view != null) {
            Log.e("OKHTTP onLoginSuccess", "showLoginSuccess");

            view.showLoginSuccess();
        }
    }

    @Override
    public void onLogoutFail() {
        if (view != null)
            view.showLoginFailure();
    }

    @Override
    public void onLogoutSuccess() {
        if (view != null)
            view.showLoginSuccess();
    }

    @Override
    public void onRegisterFCMTokenCallback(String token, BaseResponse response) {
        if (view != null)
            view.onFCMTokenCallbackAnswer(token, response);
    }

    @Override
    public void setView(MvpView view) {
        // Throws ClassCastException if the given view does not implement LoginView.
        this.view = (LoginView) view;
    }
}
