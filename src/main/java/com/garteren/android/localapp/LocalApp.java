/*
 * Sets up process-wide state when the application starts. It stores itself as the static context,
 * builds the Retrofit REST service, starts the remote logger and launches the background time
 * sync. It then registers a notification channel, loads or creates a per-install ID, and starts
 * Koin. The static getters return null until onCreate has run.
 */
package com.garteren.android.localapp;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garteren.android.localapp.apiClient.RestService;
import com.logentries.logger.AndroidLogger;

import java.io.IOException;
import java.util.UUID;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocalApp extends MultiDexApplication {

	public static final String TAG = LocalApp.class.getSimpleName();

	private static Context context;
    /**
     * Loaded from preferences by initID; while it is null, initID reads or regenerates it on its
     * next call.
     */
    private static String uniqueID = null;
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
	private Retrofit retrofit;
	private static RestService service;

	public static Context getContext() {
		return context;
    }

    public static RestService getService() {
        return service;
    }

	public static String getUniqueID() {
		return uniqueID;
	}

	/**
	 * Loads the stored ID once per process and replaces it when it lacks the current version tag.
	 * For example, versionName 2.12.03 and versionCode 93 give the tag "2.12.03_93-" and IDs such
	 * as "ANDROID_2.12.03_93-" followed by a random UUID, so each new app version gets a fresh ID.
	 */
	public static void initID(Context mContext) {

		if (LocalApp.getUniqueID() == null) {
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
			// If the package lookup fails, the tag stays empty; every stored string contains the
			// empty string, so an existing ID is then kept.
			String version = "";
			try {
				PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
				 version = pInfo.versionName + "_" + pInfo.versionCode +"-";
				Log.d(TAG, "Version Name : " +  pInfo.versionName + "\n Version Code : " + pInfo.versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				Log.d("MyApp" , "PackageManager Catch : " + e.toString());
			}
			if (uniqueID == null || !uniqueID.contains(version)) {
				uniqueID = "ANDROID_" + version + UUID.randomUUID().toString();
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PREF_UNIQUE_ID, getUniqueID());
				// apply writes in the background, so the new ID is usable at once without waiting
				// for disk.
				editor.apply();
			}
		}
	}

	private void  initTrueTime() {
		// Returns at once; the sync continues on a background thread while startup goes on.
		@SuppressLint("StaticFieldLeak") InitTrueTimeAsyncTask  initTrueTimeAsyncTask = new InitTrueTimeAsyncTask(this);
		initTrueTimeAsyncTask.execute();
	}

	@SuppressLint("NewApi")
	public void createNotificationChannel(@NonNull Context mContext) {
		// Notification channels exist only on API 26+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String name = mContext.getString(R.string.app_name);
			String description = mContext.getString(R.string.chanel_news);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			// The app name is passed as the channel ID and the news string as the visible name, so
			// notifications must post to the app-name ID.
			NotificationChannel channel = new NotificationChannel(name, description, importance);
			channel.enableVibration(true);
			// Register the channel with the system
			NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

		// Stored before the service, logger and ID setup, so code they reach can already call
		// getContext.
		context = this;


		// The base URL comes from the localapp.backend system property, falling back to the
		// default host when it is unset.
		retrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty("localapp.backend", "https://api.backend.example"))
				// Answers reach the main thread, as Retrofit hands them on Android, on any host
				.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		service = retrofit.create(RestService.class);

		try {
			AndroidLogger.createInstance(getApplicationContext(), false, true,
					false, null, 0,
					"YOUR_LOGENTRIES_TOKEN", false);
		} catch (IOException e) {
			// A logger setup failure is printed and startup continues without it.
			e.printStackTrace();
		}

		initTrueTime();
		createNotificationChannel(this);
		initID(this);

		final KoinApplication koinApplication =
				KoinAndroidApplication.create(this)
						.modules(KoinModulesKt.appModule);

		// Started after the service and ID are set, so getService and getUniqueID already return
		// values while Koin runs.
		GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, koinApplication);

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
}
