/*
 * Callbacks a login screen implements so the auth presenter can report outcomes, messages and FCM
 * token registration results.
 */
package com.garteren.android.localapp.activity.validateCode;

import com.garteren.android.localapp.apiClient.model.BaseResponse;

import javax.annotation.Nullable;

public interface LoginView {

    void showLoginSuccess();

    void showLoginFailure();

    void showMessage(int message_id);

    void showMessage(String message);

    void onFCMTokenCallbackAnswer(String token, @Nullable BaseResponse editProfileResponse);


}
