/*
 * Holds one shared instance that turns each report object into a form submission. Every
 * sentMessage overload builds a fresh Retrofit service and passes the request's fields in the
 * order the matching RestService method takes them. It then enqueues the call with one shared
 * callback, which ignores the outcome apart from logging failures.
 */
package com.garteren.android.localapp.apiClient;

import android.util.Log;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends reports (QR results, forced logouts, push tokens, payments) to the forms host, one form
 * per report type. Sending is fire-and-forget: failures are only logged.
 */
public class GoogleApiClient {
    public static final String TAG = GoogleApiClient.class.getSimpleName();
    private static final String BASE_URL = "https://docs.google.com";
    private static GoogleApiClient instance;

    private final Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            // Closing the body releases the connection; the response content itself is never read.
            if (response.body() != null) response.body().close();
        }

        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            Log.d(TAG, "report not sent", t);
        }
    };

    public static synchronized GoogleApiClient getInstance() {
        if (instance == null) instance = new GoogleApiClient();
        return instance;
    }

    // Built for each report, so a changed localapp.backend setting is followed
    private RestService service() {
        // Falls back to the docs host when the localapp.backend property is unset. No converter is
        // added, so the calls return a raw ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("localapp.backend", BASE_URL))
                .build()
                .create(RestService.class);
    }

    public void sentMessage(GoogleDocRequest r) {
        service().googleDoc(r.date, r.qrUrl, r.statusCode, r.response, r.cardNumber, r.errorCode, r.platform, r.request).enqueue(callback);
    }

    public void sentMessage(GoogleDocRequest_logout r) {
        // The logout report uses the six-argument googleDoc overload, which takes no date and no
        // QR address.
        service().googleDoc(r.statusCode, r.response, r.cardNumber, r.errorCode, r.platform, r.request).enqueue(callback);
    }

    public void sentMessage(GoogleDocFCMRequest r) {
        service().googleDocFCM(r.time, r.platform, r.apn, r.fcm, r.cardNumber).enqueue(callback);
    }

    public void sentMessage(GoogleDocEasyPayRequest r) {
        service().googleDocEasyPay(r.amount, r.cardNumber, r.deviceId, r.platform, r.comment).enqueue(callback);
    }
}
