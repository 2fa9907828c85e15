/*
 * Base activity for MVP screens that adds a loading dialog, EventBus registration, a lifecycle
 * registry, portrait lock and TrueTime setup to the app-wide start/stop tracking of
 * AppStateAwareActivity. showLoading opens a dialog and schedules hideLoadingRunnable on the
 * shared handler after TIME_OUT. onDestroy dismisses the dialog and drops pending callbacks. The
 * EventBus subscription follows onStart and onStop, so events reach the activity only while it is
 * started.
 */
package com.garteren.android.localapp.activity.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.instacart.library.truetime.TrueTime;
import com.garteren.android.localapp.InitTrueTimeAsyncTask;
import com.garteren.android.localapp.utils.CommonUtils;

import de.greenrobot.event.EventBus;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppStateAwareActivity implements MvpView, LifecycleOwner {

    /**
     * Auto-dismiss delay for the loading dialog, in milliseconds (30 000).
     */
    public static final int TIME_OUT = 30 * 1000;
    private ProgressDialog mProgressDialog;
    protected final Handler handler = new Handler();
    /**
     * Kept as one instance so removeCallbacks in showLoading matches the runnable posted earlier.
     */
    private final Runnable hideLoadingRunnable = this::hideLoading;
    /**
     * Moved only to CREATED in onCreate and STARTED in onStart.
     */
    @NonNull
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Below API 23, permissions are granted at install, so this returns true without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void registerEventBus() {
        // The isRegistered checks make registering and unregistering harmless to repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        //do not fix portrait mode orientation for android 8.0 O
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so the timeout runnable cannot fire after
        // destroy.
        hideLoading();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each resume starts an init task until TrueTime reports it is initialized.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //init true time
        if (!TrueTime.isInitialized()) {
            (new InitTrueTimeAsyncTask(this)).execute();
        }
    }

    @Override
    public void onStart() {
        // super.onStart runs AppStateAwareActivity's counter, which resets dates and caches for
        // the first started activity.
        super.onStart();
        registerEventBus();
        //set current lifecycle state to started
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus();
    }

    @TargetApi(23)
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // On older APIs nothing is requested and no result callback follows.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void showLoading() {
        // Dismisses any open dialog first so only one is tracked. Re-posting restarts the
        // countdown: calls at 0 s and 10 s hide at 40 s.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(this);
        handler.removeCallbacks(hideLoadingRunnable);
        handler.postDelayed(hideLoadingRunnable, TIME_OUT);
    }

    public void showMessage(int resource) {
        Toast.makeText(this, resource, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    /**
     * Empty by default; subclasses override.
     */
    @Override
    public void downToUp() {
    }

    @Override
    public void upToDown() {
    }
}
