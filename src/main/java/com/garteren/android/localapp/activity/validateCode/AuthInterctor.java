/*
 * Runs the sign-in and sign-out flows against the remote service and reports each outcome to an
 * optional presenter. Password login, OTP login and the phone lookups each obtain a one-time code,
 * which token() exchanges for access and refresh tokens. token() stores them as AccessData in
 * Realm and then registers the push token. Logout and account deletion first clear the push token
 * locally and send an empty one to the server, then call the logout or signout endpoint, and on
 * success wipe local data through resetAccountData. Authorized requests read their access token
 * from the stored AccessData, and all results arrive later through Retrofit callbacks.
 */
package com.garteren.android.localapp.activity.validateCode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.GoogleApiClient;
import com.garteren.android.localapp.apiClient.GoogleDocFCMRequest;
import com.garteren.android.localapp.apiClient.HttpInterceptor;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.ResponseCard;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.apiClient.model.CardsByMobileRequest;
import com.garteren.android.localapp.apiClient.model.CardsByMobileResponse;
import com.garteren.android.localapp.apiClient.model.FCMTokenRegisterRequest;
import com.garteren.android.localapp.apiClient.model.LoginRequest;
import com.garteren.android.localapp.apiClient.model.LoginResponse;
import com.garteren.android.localapp.apiClient.model.LogoutRequest;
import com.garteren.android.localapp.apiClient.model.LogoutResponse;
import com.garteren.android.localapp.apiClient.model.MobileKeyRequest;
import com.garteren.android.localapp.apiClient.model.MobileKeyResponse;
import com.garteren.android.localapp.apiClient.model.SignoutRequest;
import com.garteren.android.localapp.apiClient.model.TokenRequest;
import com.garteren.android.localapp.apiClient.model.TokenResetResponse;
import com.garteren.android.localapp.apiClient.model.TokenResponse;
import com.garteren.android.localapp.apiClient.model.transaction.GeneralResponse;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.notification.FCMRepo;
import com.garteren.android.localapp.utils.CommonUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthInterctor {

    /**
     * Used as the logcat tag for the push-token registration status lines.
     */
    public static final String TAG = AuthInterctor.class.getSimpleName();

    /**
     * May be null; every callback checks it before reporting, so requests still run and local data
     * is still reset when no screen listens.
     */
    @Nullable
    private final AuthPresenter presenter;


    public AuthInterctor(@Nullable AuthPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a record holding the current time in milliseconds, a device description and the push
     * token, and sends it through GoogleApiClient.sentMessage. It adds the stored card number when
     * AccessData exists and leaves it as an empty string otherwise. Called only from the
     * push-token registration response.
     */
    private void logFCM(String fcm) {

        // Three newline-separated parts: manufacturer, model and SDK level; there is no separator
        // after "model", so the model name follows it directly.
        String devicename = "device:" + android.os.Build.MANUFACTURER +
                "\n model" + android.os.Build.MODEL +
                "\nandroid version:" + android.os.Build.VERSION.SDK_INT;

        GoogleDocFCMRequest googleDocFCMRequest = new GoogleDocFCMRequest();

        googleDocFCMRequest.time = String.valueOf(new Date().getTime());
        googleDocFCMRequest.platform = devicename;

        googleDocFCMRequest.fcm = fcm;
        googleDocFCMRequest.apn = "-";
        googleDocFCMRequest.cardNumber = "";

        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();

        if (accessData != null) {
            googleDocFCMRequest.cardNumber = accessData.getCardNumber();
        }

        GoogleApiClient.getInstance().sentMessage(googleDocFCMRequest);
    }

    /**
     * Second step of logout, started after the push token is cleared. It posts the stored access
     * token to the logout endpoint. Success at both the HTTP and the body level wipes local
     * account data via resetAccountData; anything else marks the token outdated and reports a
     * failure. With no AccessData stored it returns before any request and no presenter callback
     * fires.
     */
    private void logoutInternal() {
        LogoutRequest loginRequest = new LogoutRequest();
        AccessData accessData;
        accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (accessData == null) return;

        // Logout and signout take the language from RemoteData; the other authorized requests in
        // this class fix it to "en".
        loginRequest.context = new com.garteren.android.localapp.apiClient.model.Context(RemoteData.getInstance().getLanguage(), accessData.getAccessToken());

        RemoteData.getInstance().getService().logoutToken(loginRequest).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                // Both checks are needed because an HTTP 2xx response can still carry a body that
                // reports failure.
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    AuthInterctor.this.resetAccountData();
                } else {
                    HttpInterceptor.outDateToken();
                    if (presenter != null) {
                        presenter.onLogoutFail();
                        presenter.handleError(R.string.error_fail_message);
                    }
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                // showRequestError already reports a network-specific message, so the presenter
                // receives handleError twice: first the specific string, then the generic one.
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLogoutFail();
                    presenter.handleError(R.string.error_fail_message);
                }
            }
        });
    }

    /**
     * Calls the reset-token request. Any HTTP response, whatever its status, is reported as logout
     * success; only a transport failure is reported as logout failure.
     */
    private void resetToken() {
        RemoteData.getInstance().getResetTokenCall().enqueue(new Callback<TokenResetResponse>() {
            @Override
            public void onResponse(Call<TokenResetResponse> call, Response<TokenResetResponse> response) {
                if (presenter != null) {
                    presenter.onLogoutSuccess();
                }
            }

            @Override
            public void onFailure(Call<TokenResetResponse> call, Throwable t) {
                if (presenter != null) {
                    presenter.onLogoutFail();
                }
            }
        });
    }

    /**
     * Final step of account deletion: same shape as logoutInternal, but it calls the signout
     * endpoint. It returns silently when no AccessData is stored.
     */
    private void signout() {
        SignoutRequest loginRequest = new SignoutRequest();
        AccessData accessData;
        accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (accessData == null) return;

        loginRequest.context = new com.garteren.android.localapp.apiClient.model.Context(RemoteData.getInstance().getLanguage(), accessData.getAccessToken());

        RemoteData.getInstance().getService().signout(loginRequest).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only the HTTP status is checked here; the GeneralResponse body is not inspected
                // before local data is wiped.
                if (response.isSuccessful()) {
                    AuthInterctor.this.resetAccountData();
                } else {
                    HttpInterceptor.outDateToken();
                    if (presenter != null) {
                        presenter.onLogoutFail();
                        presenter.handleError(R.string.error_fail_message);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLogoutFail();
                    presenter.handleError(R.string.error_fail_message);
                }
            }
        });
    }

    /**
     * Exchanges a one-time code from a login or phone lookup for access and refresh tokens, using
     * the authorization_code grant type. On success it stores the tokens, registers the push token
     * and reports login success. On failure it reports an error and login failure.
     */
    private void token(String oauthCode) {

        final TokenRequest tokenRequest = new TokenRequest();

        tokenRequest.oauthCode = oauthCode;
        tokenRequest.apiToken = "YOUR_API_TOKEN";
        tokenRequest.apiUser = "YOUR_API_USER";
        tokenRequest.grantType = "authorization_code";

        RemoteData.getInstance().getService().registrationToken(tokenRequest).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    // Overwrites the code that the caller put into DataManager with the access
                    // token, so after success DataManager holds the access token.
                    DataManager.getInstance().setAuthCode(response.body().getResponse().getAccessToken());
                    AccessData accessData = new AccessData();
                    accessData.setAccessToken(response.body().getResponse().getAccessToken());
                    accessData.setRefreshToken(response.body().getResponse().getRefreshToken());
                    // The card number must already be in DataManager; getCardsByMobile sets it
                    // just before logging in with a card.
                    accessData.setCardNumber(DataManager.getInstance().getNumberCard());

                    // Must be saved before registerFCMToken runs, because that method reads this
                    // AccessData and returns false without it.
                    RealmDataManager.getInstance().addAccessDataToRealm(accessData);
                    registerFCMToken(LocalApp.getContext());
                    if (presenter != null) {
                        presenter.onLoginSuccess();
                    }
                } else {
                    if (presenter != null) {
                        // When a body exists, its error code is appended directly to the generic
                        // message with no separator; with no body only the generic message is
                        // sent.
                        presenter.handleError(LocalApp.getContext().getString(R.string.error_fail_message) + (response.body() != null ? response.body().errorCode : ""));
                        presenter.onLoginFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLoginFail();
                }
            }
        });
    }

    /**
     * Clears the locally saved push token, sends an empty token to the server, and then starts
     * logoutInternal whether that request succeeds or fails. Returns false with no request when no
     * AccessData is stored. Otherwise it returns true once the request is queued, which says
     * nothing about whether logout later succeeds.
     */
    private boolean unregisterFCMToken(@Nullable Context context) {
        final String token = "";

        // Local push data is cleared before the AccessData check, so it is removed even when no
        // server call follows.
        if (context != null) {
            FCMRepo fcmRepo = new FCMRepo(context);
            fcmRepo.clear();
        }

        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (accessData == null) return false;

        com.garteren.android.localapp.apiClient.model.Context reqctx = new com.garteren.android.localapp.apiClient.model.Context("en", accessData.getAccessToken());
        FCMTokenRegisterRequest FCMTokenRegisterRequest = new FCMTokenRegisterRequest(reqctx, token);

        RemoteData.getInstance().getService().setSocialKey(FCMTokenRegisterRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Logout continues in both callbacks, so a failed token clear never blocks signing
                // out.
                logoutInternal();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                logoutInternal();
            }
        });

        return true;
    }


    /**
     * Same sequence as unregisterFCMToken but ending in signout() instead of logoutInternal.
     * Returns false without any request when no AccessData is stored, true once the token-clear
     * request is queued.
     */
    public boolean deleteAccount(@Nullable Context context) {
        final String token = "";

        if (context != null) {
            FCMRepo fcmRepo = new FCMRepo(context);
            fcmRepo.clear();
        }

        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (accessData == null) return false;

        com.garteren.android.localapp.apiClient.model.Context reqctx = new com.garteren.android.localapp.apiClient.model.Context("en", accessData.getAccessToken());
        FCMTokenRegisterRequest FCMTokenRegisterRequest = new FCMTokenRegisterRequest(reqctx, token);

        RemoteData.getInstance().getService().setSocialKey(FCMTokenRegisterRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                signout();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                signout();
            }
        });

        return true;
    }

    /**
     * Maps a transport failure to a string resource: UnknownHostException gives
     * no_internet_connection, SocketTimeoutException gives timeout, and anything else gives the
     * generic failure message.
     */
    protected void showRequestError(Throwable t) {
        int errorMessage;
        if (t instanceof UnknownHostException) {
            errorMessage = R.string.no_internet_connection;
        } else if (t instanceof SocketTimeoutException) {
            errorMessage = R.string.timeout;
        } else {
            errorMessage = R.string.error_fail_message;
        }
        if (presenter != null) {
            presenter.handleError(errorMessage);
        }
    }

    /**
     * Looks up the account by phone number and country. When both the HTTP status and the body
     * report success, it passes the returned auth code to token() to finish login. AccessData must
     * already be stored, since its access token is read directly to build the request context.
     */
    public void getAuthCodeByMobile(String mobile, String mobileCountry) {
        CardsByMobileRequest cardsByMobileRequest = new CardsByMobileRequest();
        cardsByMobileRequest.context = new com.garteren.android.localapp.apiClient.model.Context("en", RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken());

        cardsByMobileRequest.date = new Date().getTime();
        cardsByMobileRequest.mobile = mobile;

        cardsByMobileRequest.mobileCountry = mobileCountry;

        RemoteData.getInstance().getService().getCardsByMobileResponse(cardsByMobileRequest).enqueue(new Callback<CardsByMobileResponse>() {
            @Override
            public void onResponse(Call<CardsByMobileResponse> call, Response<CardsByMobileResponse> response) {
                String errorMessage;
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    String authCode = response.body().getResponse().getAuthCode();
                    // token() only queues its request, so the next line runs first and DataManager
                    // holds this auth code until token() succeeds and replaces it with the access
                    // token.
                    token(authCode);
                    DataManager.getInstance().setAuthCode(authCode);
                } else {

                    // Server messages are matched by exact text. Any other message gets the
                    // generic text with the error code appended directly; for example, errorCode
                    // 42 yields the generic message immediately followed by 42.
                    if (response.body() == null) {
                        errorMessage = LocalApp.getContext().getString(R.string.error_fail_message);
                    } else if (response.body().msg.equals("Authentication failed")) {
                        errorMessage = LocalApp.getContext().getString(R.string.auth_failed);
                    } else {
                        if (response.body().msg.equals("Authentication temporay blocked (too much failed attempts)")) {
                            errorMessage = LocalApp.getContext().getString(R.string.auth_temporary_blocked);
                        } else {
                            errorMessage = LocalApp.getContext().getString(R.string.error_fail_message) + response.body().errorCode;
                        }
                    }

                    if (presenter != null) {
                        presenter.handleError(errorMessage);
                        presenter.onLoginFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardsByMobileResponse> call, Throwable t) {
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLoginFail();
                }
            }
        });
    }

    /**
     * Second phone-login step: sends the phone number and, only when non-empty, the verification
     * code. On success it records the number of the first card that carries an auth code and logs
     * in by OTP with that card. An empty card array reports the text CARD_NOT_FOUND, and a null
     * array reports login success. If no card has an auth code, nothing is reported.
     */
    public void getCardsByMobile(String mobile, String mobileCountry, String authCode) {
        CardsByMobileRequest cardsByMobileRequest = new CardsByMobileRequest();
        cardsByMobileRequest.context = new com.garteren.android.localapp.apiClient.model.Context("en", RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken());

        cardsByMobileRequest.date = new Date().getTime();
        cardsByMobileRequest.mobile = mobile;
        // An empty or null code is left unset, so the request then carries only the phone number
        // and date.
        if (!TextUtils.isEmpty(authCode)) {
            cardsByMobileRequest.authCode = authCode;
        }
        RemoteData.getInstance().getService().getCardsByMobileResponse(cardsByMobileRequest).enqueue(new Callback<CardsByMobileResponse>() {
            @Override
            public void onResponse(Call<CardsByMobileResponse> call, Response<CardsByMobileResponse> response) {
                String errorMessage;
                if (response.isSuccessful() && response.body().isSuccessful()) {

                    ResponseCard[] responseCard = response.body().getResponse().getCards();

                    if (responseCard != null) {
                        if (responseCard.length != 0) {
                            // log in with the first card that carries an auth code
                            for (ResponseCard card : responseCard) {
                                if (!TextUtils.isEmpty(card.getAuthCode())) {
                                    DataManager.getInstance().setNumberCard(card.getCardNo());
                                    // true selects the OTP overload, which sends the card number
                                    // as login and the card's auth code unhashed as password;
                                    // break stops at the first usable card.
                                    login(card.getCardNo(), card.getAuthCode(), true);
                                    break;
                                }
                            }
                        } else {
                            // This literal text, not a resource string, is what the presenter
                            // receives, and onLoginFail is not called on this path.
                            if (presenter != null) presenter.handleError("CARD_NOT_FOUND");
                        }
                    } else {
                        if (presenter != null) presenter.onLoginSuccess();
                    }
                } else {
                    if (response.body() == null) {
                        // In this flow a missing body or an unrecognised message maps to the
                        // invalid-verification-code text rather than the generic failure text.
                        errorMessage = LocalApp.getContext().getString(R.string.varification_code_invalid);
                    } else if (response.body().msg.equals("Authentication failed")) {
                        errorMessage = LocalApp.getContext().getString(R.string.auth_failed);
                    } else {
                        if (response.body().msg.equals("Authentication temporay blocked (too much failed attempts)")) {
                            errorMessage = LocalApp.getContext().getString(R.string.auth_temporary_blocked);
                        } else {
                            errorMessage = LocalApp.getContext().getString(R.string.varification_code_invalid);
                        }
                    }
                    if (presenter != null) {
                        presenter.handleError(errorMessage);
                        presenter.onLoginFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardsByMobileResponse> call, Throwable t) {
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLoginFail();
                }
            }
        });
    }


    /**
     * Requests a mobile key with key set to true for the stored access token. Both callbacks are
     * empty, so the result is neither stored nor reported. Does nothing when no AccessData is
     * stored.
     */
    protected void requestMobileKey() {
        MobileKeyRequest mobileKeyRequest = new MobileKeyRequest();

        if (RealmDataManager.getInstance().getAccessDataFromRealm() == null)
            return;

        mobileKeyRequest.context = new com.garteren.android.localapp.apiClient.model.Context("en", RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken());
        mobileKeyRequest.key = true;
        RemoteData.getInstance().getService().mobileKey(mobileKeyRequest).enqueue(new Callback<MobileKeyResponse>() {
            @Override
            public void onResponse(Call<MobileKeyResponse> call, Response<MobileKeyResponse> response) {

            }

            @Override
            public void onFailure(Call<MobileKeyResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Password login with response type "code". On success the returned OAuth code goes to
     * token(), which exchanges it for tokens; failures are mapped to a message by exact server
     * text.
     */
    public void login(String login, String password) {
        LoginRequest loginRequest = new LoginRequest();

        loginRequest.login = login;
        // The server receives the result of CommonUtils.getSha256, never the plain password.
        loginRequest.password = CommonUtils.getSha256(password);
        loginRequest.scope = "spl_cwp";
        loginRequest.apiUser = "YOUR_API_USER";
        loginRequest.responseType = "code";

        RemoteData.getInstance().getService().registrationLogin(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                String errorMessage;
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    String oauthCode = response.body().getResponse().getOauthCode();
                    token(oauthCode);
                    DataManager.getInstance().setAuthCode(oauthCode);
                } else {

                    if (response.body() == null) {
                        errorMessage = LocalApp.getContext().getString(R.string.error_fail_message);
                    } else if (response.body().msg.equals("Authentication failed")) {
                        errorMessage = LocalApp.getContext().getString(R.string.auth_failed);
                    } else {

                        if (response.body().msg.equals("Authentication temporay blocked (too much failed attempts)")) {
                            errorMessage = LocalApp.getContext().getString(R.string.auth_temporary_blocked);
                        } else {
                            // For unrecognised failures this overload appends the server message
                            // after a space, whereas the OTP overload appends the error code with
                            // no separator.
                            errorMessage = LocalApp.getContext().getString(R.string.error_fail_message) + " " + response.body().msg;
                        }
                    }

                    if (presenter != null) {
                        presenter.handleError(errorMessage);
                        presenter.onLoginFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLoginFail();
                }
            }
        });
    }

    /**
     * OTP login, called by getCardsByMobile with a card number and its auth code. Unlike the
     * password overload, the password is sent unhashed and the method is set to "OTP"; the boolean
     * only selects this overload.
     */
    public void login(String login, String password, boolean otpCode) {
        LoginRequest loginRequest = new LoginRequest();

        loginRequest.login = login;
        loginRequest.password = password;
        loginRequest.scope = "spl_cwp";
        loginRequest.apiUser = "YOUR_API_USER";
        loginRequest.responseType = "code";

        loginRequest.method = "OTP";
        RemoteData.getInstance().getService().registrationLogin(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                String errorMessage;
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    String oauthCode = response.body().getResponse().getOauthCode();
                    token(oauthCode);
                    DataManager.getInstance().setAuthCode(oauthCode);
                } else {

                    if (response.body() == null) {
                        errorMessage = LocalApp.getContext().getString(R.string.error_fail_message);
                    } else if (response.body().msg.equals("Authentication failed")) {
                        errorMessage = LocalApp.getContext().getString(R.string.auth_failed);
                    } else {

                        if (response.body().msg.equals("Authentication temporay blocked (too much failed attempts)")) {
                            errorMessage = LocalApp.getContext().getString(R.string.auth_temporary_blocked);
                        } else {
                            errorMessage = LocalApp.getContext().getString(R.string.error_fail_message) + response.body().errorCode;
                        }
                    }

                    if (presenter != null) {
                        presenter.handleError(errorMessage);
                        presenter.onLoginFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                showRequestError(t);
                if (presenter != null) {
                    presenter.onLoginFail();
                }
            }
        });
    }

    /**
     * Starts the chain unregisterFCMToken, then logoutInternal, then resetAccountData. With no
     * presenter the Context is null, which skips only the local push-token clear.
     */
    public void logout() {
        unregisterFCMToken(presenter != null ? presenter.getContext() : null);
    }

    /**
     * Fetches the current Firebase instance ID token asynchronously, saves it locally and
     * registers it through the two-argument overload. Returns false when no AccessData is stored.
     * Otherwise it returns true as soon as the fetch starts; a failed fetch has no listener and is
     * not reported.
     */
    public boolean registerFCMToken(Context context) {

        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();

        if (accessData == null) return false;

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener((InstanceIdResult instanceIdResult) -> {
                    String newToken = instanceIdResult.getToken();

                    // The context captured by this listener is used only after the fetch
                    // completes; token() passes LocalApp.getContext().
                    FCMRepo fcmRepo = new FCMRepo(context);
                    fcmRepo.saveKey("locale_fcm", "FCM", newToken);
                    registerFCMToken(context, newToken);
                });

        return true;

    }

    /**
     * Sends the token with the stored access token. On any HTTP response, successful or not, it
     * forwards the possibly null body to the presenter, saves the token locally, passes it to
     * logFCM and logs a status line. Returns false without a request if no AccessData is stored or
     * the token is null or empty.
     */
    public boolean registerFCMToken(Context context, String token) {
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();

        if (accessData == null) return false;

        if (TextUtils.isEmpty(token)) return false;

        com.garteren.android.localapp.apiClient.model.Context ctx = new com.garteren.android.localapp.apiClient.model.Context("en", accessData.getAccessToken());
        FCMTokenRegisterRequest fcmTokenRegisterRequest = new FCMTokenRegisterRequest(ctx, token);

        RemoteData.getInstance().getService().setSocialKey(fcmTokenRegisterRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (presenter != null)
                    presenter.onRegisterFCMTokenCallback(token, response.body());

                FCMRepo fcmRepo = new FCMRepo(context);
                fcmRepo.saveKey("locale_fcm", "FCM", token);

                logFCM(token);

                // Logs OK only when the HTTP status, a non-null body and the body's own flag all
                // report success; anything else logs NOK.
                Log.d(TAG, "FCM REGISTER STATUS " + ((response.isSuccessful() && response.body() != null && response.body().isSuccessful()) ? "OK" : "NOK"));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.d(TAG, "FCM REGISTER STATUS " + t.getMessage());
            }
        });

        return true;
    }

    /**
     * Wipes the local session. It deletes the card only if AccessData exists, then clears cached
     * transactions and the old access, profile, catalog and news data in Realm, and resets
     * DataManager. It then marks the HTTP token outdated and reports logout success. Runs after a
     * successful logout or signout, and is public, so it can also run without any server request.
     */
    public void resetAccountData() {
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();

        if (accessData != null) {
            RealmDataManager.getInstance().deleteCard();
        }

        DataManager.getInstance().setCashTransactionList(null);
        RealmDataManager.getInstance().deleteOldAccData();
        RealmDataManager.getInstance().deleteProfileData();
        RealmDataManager.getInstance().deleteCatalogs();
        RealmDataManager.getInstance().deleteNews();
        DataManager.getInstance().reset();

        HttpInterceptor.outDateToken();
        if (presenter != null) {
            presenter.onLogoutSuccess();
        }
    }


    /**
     * Performs the same steps, in the same order, as resetAccountData, ending with the same
     * onLogoutSuccess callback.
     */
    public void resetAccountDataOnSignoutSuccess() {
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();

        if (accessData != null) {
            RealmDataManager.getInstance().deleteCard();
        }

        // clear all local repos

        DataManager.getInstance().setCashTransactionList(null);

        RealmDataManager.getInstance().deleteOldAccData();
        RealmDataManager.getInstance().deleteProfileData();
        RealmDataManager.getInstance().deleteCatalogs();
        RealmDataManager.getInstance().deleteNews();

        DataManager.getInstance().reset();

        HttpInterceptor.outDateToken();
        if (presenter != null) {
            presenter.onLogoutSuccess();
        }
    }
}
