package com.garteren.android.localapp.interactor;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.manager.realmModel.Profile;

/**
 * THe Interface describe behavior of MVP Presenter -- part of MVP architecture .
 * There are View interface implementation and business logic support.
 */

public interface ProfileViewPresenter extends BasePresenter
{
    void loadProfile();

    void modifyProfile(Profile profile);

    /** Результат загрузки или модификации данных из сервиса */
    void apply(Profile data);

    /**
     * The screen side of the profile presenter. Messages come either as a string resource ID or as
     * ready text.
     */
    interface CustomerView extends MvpView
    {
        void onEditComplete();

        void show(Profile mData);

        void showMessage(int messageResourceId);

        void showMessage(String message);
    }
}
