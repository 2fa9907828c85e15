/*
 * Registers a user with two chained asynchronous Retrofit calls. processRegistration records flow
 * state in DataManager, resetToken obtains a fresh access token through a signature grant, and
 * only if that succeeds does registerRequest send the profile. The new token is stored as
 * DataManager's auth code before registerRequest reads it into the request context. Outcomes go
 * back to the presenter: errors through handleError, failures through onRegistrationFail, and
 * success through onRegistrationSuccess with the new card number.
 */
package com.garteren.android.localapp.activity.validateCode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.CardNumber;
import com.garteren.android.localapp.apiClient.model.Context;
import com.garteren.android.localapp.apiClient.model.RegisterRequest;
import com.garteren.android.localapp.apiClient.model.RegisterResponse;
import com.garteren.android.localapp.apiClient.model.TokenResetRequest;
import com.garteren.android.localapp.apiClient.model.TokenResetResponse;
import com.garteren.android.localapp.apiClient.model.personModify.PersonModify;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.utils.CommonUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationInteractor {

    /**
     * Set once at construction; receives every result of the flow.
     */
    final RegistrationPresenter presenter;

    public RegistrationInteractor(RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Relies on resetToken having just stored the auth code that the request context reads.
     */
    private void registerRequest(@NonNull Profile profile, String authCode, String password) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.context = new Context(RemoteData.getInstance().getLanguage(), DataManager.getInstance().getAuthCode());
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        // The card number is attached only when stored access data exists; otherwise cardNo stays
        // unset.
        if (accessData != null)
            registerRequest.cardNo = accessData.getCardNumber();
        // The phone is sent without "+", e.g. "+4912" becomes "4912", so getPhone must not be null
        // here.
        final PersonModify personModify = new PersonModify(
                profile.getFirstName(),
                profile.getSecondName(),
                profile.getBirthdayDate(),
                profile.getBirthday(),
                profile.getGender(),
                profile.getEmail(),
                profile.getPhone().replace("+", ""),
                profile.getCity(),
                "");
        // Region and country are copied only when a region is present; a country without a region
        // is not sent.
        if (!TextUtils.isEmpty(profile.getRegion())) {
            personModify.address.region = profile.getRegion();
            personModify.address.country = profile.getCountry();
        }
        // Only the value from CommonUtils.getSha256 is sent, not the plain password.
        personModify.pass = CommonUtils.getSha256(password);
        registerRequest.person = personModify;
        registerRequest.authCode = authCode;
        // Marked undefined when the profile's phone is empty.
        personModify.undefined = TextUtils.isEmpty(profile.getPhone());

        RemoteData.getInstance().getService().registration(registerRequest).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<RegisterResponse> call, @NonNull Response<RegisterResponse> response) {
                // Any of four conditions counts as failure: an HTTP error, a body reporting
                // failure, a missing payload, or an empty card number. The server's message is
                // shown when present, otherwise the generic error string.
                if (!response.isSuccessful() || !response.body().isSuccessful() || response.body().response == null || TextUtils.isEmpty(response.body().response.getCardNo())) {
                    if (response.body() != null && response.body().getMsg() != null && presenter != null) {
                        presenter.handleError(response.body().getMsg());
                    } else {
                        presenter.handleError(R.string.error_fail_message);
                    }

                    presenter.onRegistrationFail();
                } else {
                    // On success the card number is saved in DataManager and flagged as updated in
                    // Realm, the profile's undefined flag is recomputed and persisted, and then
                    // the presenter is notified.
                    final CardNumber cardNumber = response.body().response;
                    DataManager.getInstance().setNumberCard(cardNumber.getCardNo());
                    RealmDataManager.getInstance().addWasUpdated(cardNumber.getCardNo(), true);
                    if (profile != null) {
                        profile.setUndefined(TextUtils.isEmpty(profile.getPhone()));
                        RealmDataManager.getInstance().addUserProfileToRealm(profile);
                    }
                    presenter.onRegistrationSuccess(cardNumber.getCardNo());

                }
            }
        });
    }

    /**
     * Gets a new access token before registering; profile, code and password are only carried
     * through to registerRequest.
     */
    private void resetToken(final Profile profile, final String validationCode, final String password) {
        final TokenResetRequest tokenResetRequest = new TokenResetRequest();
        tokenResetRequest.apiToken = "YOUR_API_TOKEN";
        tokenResetRequest.apiUser = "YOUR_API_USER";
        tokenResetRequest.grantType = "signature";
        // One Date feeds both the signature and the date field, so both describe the same instant;
        // the date is sent as epoch milliseconds.
        final Date date = new Date();
        tokenResetRequest.signature = CommonUtils.sha256(date);
        tokenResetRequest.date = String.valueOf(date.getTime());
        RemoteData.getInstance().getService().tokenForReset(tokenResetRequest).enqueue(new Callback<TokenResetResponse>() {
            @Override
            public void onFailure(@NonNull Call<TokenResetResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<TokenResetResponse> call, @NonNull Response<TokenResetResponse> response) {
                TokenResetResponse body = response.body();
                // The new access token becomes the auth code, and when stored access data exists,
                // both tokens are also written back to Realm.
                if (body != null && body.isSuccessful()) {
                    DataManager.getInstance().setAuthCode(body.getResponse().getAccessToken());
                    AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
                    if (accessData != null) {
                        accessData.setAccessToken(body.getResponse().getAccessToken());
                        accessData.setRefreshToken(body.getResponse().getRefreshToken());
                        RealmDataManager.getInstance().addAccessDataToRealm(accessData);
                    }
                    registerRequest(profile, validationCode, password);
                } else {
                    // This branch only reports a message; registration is not attempted and
                    // onRegistrationFail is not called.
                    if (presenter != null) {
                        if (body != null) {
                            presenter.handleError(body.msg);
                        } else {
                            presenter.handleError(R.string.error_fail_message);
                        }
                    }
                }

            }
        });
    }

    /**
     * Shared by both requests: UnknownHostException maps to the no-connection message,
     * SocketTimeoutException to the timeout message, and anything else to the generic error,
     * followed by onRegistrationFail.
     */
    protected void handleFailure(Throwable t) {
        int id = R.string.error_fail_message;
        if (t instanceof UnknownHostException) {
            id = R.string.no_internet_connection;
        } else if (t instanceof SocketTimeoutException) {
            id = R.string.timeout;
        }
        if (presenter != null) {
            presenter.handleError(id);
            presenter.onRegistrationFail();
        }

    }

    /**
     * Entry point: clears the reset-PIN flag, keeps the validation code, records "registration" as
     * the last API call, then starts the token reset.
     */
    public void processRegistration(Profile profile, String validationCode, String password) {
        DataManager.getInstance().setResetPIN(false);
        DataManager.getInstance().validationCode = validationCode;
        DataManager.getInstance().setLastApiCall("registration");

        resetToken(profile, validationCode, password);

    }
}
