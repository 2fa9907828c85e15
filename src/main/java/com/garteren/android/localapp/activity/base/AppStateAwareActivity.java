package com.garteren.android.localapp.activity.base;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.garteren.android.localapp.manager.DataManager;

import java.util.Calendar;

public abstract class AppStateAwareActivity extends AppCompatActivity {
    public static final String TAG = "AppStateAwareActivity";

    /**
     * Static, so it counts started activities across every subclass and tells app foreground from
     * background, not one screen.
     */
    private static int instanceCounter = 0;

    public void onAppPause() {
        Log.d(TAG, "APP PAUSED");
        DataManager.getInstance().clearCaches();
    }

    public void onAppResume() {
        // do some logic on resuming of the app
        Log.d(TAG, "APP RESUMED");
        //date to is NOW
        Calendar calendar = Calendar.getInstance();
        DataManager.getInstance().setDateTo(calendar.getTime());

        //date from is TWO MONTHS AGO
        calendar.add(Calendar.MONTH, -2);
        DataManager.getInstance().setDateFrom(calendar.getTime());

        //remove cached transactions and filtered transactions
        DataManager.getInstance().setCashTransactionList(null);
        DataManager.getInstance().setFilteredTransactions(null);

        //remove cached news and filtered news
        DataManager.getInstance().setFilteredNews(null);
        DataManager.getInstance().setCashNewsList(null);

        //remove cashed catalog items lists
        DataManager.getInstance().setCashCatalogList(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first activity to start after none were started counts as an app resume.
        if (instanceCounter == 0) {
            onAppResume();
        }
        instanceCounter += 1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the last started activity stopping counts as an app pause; the next start then
        // resumes again.
        if (instanceCounter == 1) {
            onAppPause();
        }
        instanceCounter = instanceCounter - 1;

        // Keeps the count from going negative if stops outnumber starts.
        if (instanceCounter < 0) {
            instanceCounter = 0;
        }
    }
}
