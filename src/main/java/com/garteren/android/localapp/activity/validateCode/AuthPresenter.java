/*
 * Callback contract for AuthInterctor: the screen supplies a Context and starts login or logout,
 * and the interactor reports outcomes, errors through BasePresenter, and push-token registration
 * results.
 */
package com.garteren.android.localapp.activity.validateCode;

import android.content.Context;

import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.interactor.BasePresenter;

public interface AuthPresenter extends BasePresenter {
    Context getContext();
    void logout();
    void login(String login, String password);

    void loginWithPhone(String phone, String password, String login);

    void onLoginSuccess();
    void onLoginFail();
    void onLogoutSuccess();
    void onLogoutFail();

    /**
     * registerResponse may be null, because AuthInterctor forwards response.body() for every HTTP
     * response.
     */
    void onRegisterFCMTokenCallback(String token, BaseResponse registerResponse);
}
