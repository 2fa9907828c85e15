/*
 * Keeps the attached view: onAttach stores it and onDetach sets it to null. checkViewAttached
 * throws MvpViewNotAttachedException when none is attached. getMvpView can return null after
 * detaching.
 */
package com.garteren.android.localapp.activity.base;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    protected V mvpView;

    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    public V getMvpView() {
        return mvpView;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mvpView = null;
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call RegistrationInteractor.onAttach(MvpView) before" + " requesting data to the RegistrationInteractor");
        }
    }
}
