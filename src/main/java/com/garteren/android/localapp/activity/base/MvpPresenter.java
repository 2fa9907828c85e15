/*
 * Binds a presenter to a view and releases it.
 */
package com.garteren.android.localapp.activity.base;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
