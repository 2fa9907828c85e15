/*
 * Screen operations a presenter calls: loading control, downToUp, upToDown.
 */
package com.garteren.android.localapp.activity.base;

public interface MvpView {

    void downToUp();

    void hideLoading();

    void showLoading();

    void upToDown();
}
