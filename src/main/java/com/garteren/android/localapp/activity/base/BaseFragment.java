package com.garteren.android.localapp.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import com.garteren.android.localapp.utils.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * Base of the tab fragments. Every subclass has onEvent handlers, so the fragment is registered on
 * EventBus (sticky, as the results are posted sticky) while it is started.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    private ProgressDialog mProgressDialog;

    /**
     * The activity the fragment is attached to, or null once it is detached.
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void showLoading() {
        hideLoading();
        if (getContext() != null) {
            mProgressDialog = CommonUtils.showLoadingDialog(getContext());
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void downToUp() {
    }

    @Override
    public void upToDown() {
    }
}
