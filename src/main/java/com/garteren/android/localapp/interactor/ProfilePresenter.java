/*
 * Connects a profile screen to a ProfileInteractor. loadProfile and modifyProfile show the loading
 * indicator and start the interactor's work, apply shows a loaded profile, and handleError shows a
 * message. Both apply and handleError hide the indicator first. setView and setPresenter must be
 * called before loading or editing; without an interactor those calls do nothing, and without a
 * view nothing is displayed.
 */
package com.garteren.android.localapp.interactor;

import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.presenter.ProfileInteractor;

public class ProfilePresenter implements ProfileViewPresenter, ProfileInteractor.DataLoadCallBack
{
    private ProfileViewPresenter.CustomerView view;
    ProfileInteractor interactor;

    @Override
    public void setView(MvpView view)
    {
        // Throws ClassCastException if the view does not also implement CustomerView.
        this.view = (ProfileViewPresenter.CustomerView) view;
    }

    @Override
    public void apply(Profile profile)
    {
        // Each view-facing callback checks for null, so results that arrive while no view is set
        // are dropped.
        if (view != null) {
            view.hideLoading();
            view.show(profile);
        }

    }

    @Override
    public void handleError(int errorResId)
    {
        if (view != null) {
            view.hideLoading();
            view.showMessage(errorResId);
        }

    }

    @Override
    public void handleError(String message)
    {
        if (view != null) {
            view.hideLoading();
            view.showMessage(message);
        }

    }

    @Override
    public void loadProfile()
    {
        if (interactor != null) {
            if (view != null) {
                view.showLoading();
            }

            // A false return hides the indicator at once; otherwise it stays visible until apply
            // or a handleError overload hides it.
            if (!interactor.loadData()) {
                if (view != null) {
                    view.hideLoading();
                }
            }
        }

    }

    @Override
    public void modifyProfile(Profile profile)
    {
        if (interactor != null) {
            if (view != null) { view.showLoading(); }

            // Passes itself as the callback, so onSuccess is how the view learns that the edit
            // finished; onSuccess does not hide the indicator.
            if (!interactor.modify(profile, this)) {
                if (view != null) { view.hideLoading(); } ;
            }
        }
    }

    @Override
    public void onSuccess()
    {
        if (view != null) {
            view.onEditComplete();
        }


    }

    /** Определяется интерактор, обеспечивающий полученирие данных для данного  */
    public void setPresenter(ProfileInteractor interactor)
    {
        // Must be set before loadProfile or modifyProfile, which do nothing while it is null.
        this.interactor = interactor;
    }
}
