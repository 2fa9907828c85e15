/*
 * Screen callbacks for registration: success with the new card number, failure, and messages by
 * resource id or text.
 */
package com.garteren.android.localapp.activity.validateCode;

import com.garteren.android.localapp.activity.base.MvpView;

public interface RegistrationView extends MvpView {

    void showRegisterSuccess(String cardNumber);

    void showRegisterFailure();

    void showMessage(int message_id);

    void showMessage(String message);
}
