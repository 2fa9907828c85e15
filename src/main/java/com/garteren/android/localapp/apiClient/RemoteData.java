/*
 * Sends the app's calls to the backend REST service and routes the answers back into the app. Most
 * public methods build a request model, fill its Context from stored access data or a pending auth
 * code, and often record the call name or clear filters in DataManager before passing the request
 * to MakeRequest. MakeRequest picks the RestService method from the request's runtime type and
 * enqueues the Call. Answers arrive on the main thread: afterResponse gives response bodies to
 * DataManager, and failures become sticky EventBus events chosen by request type. A few methods
 * return an unexecuted Call to the caller instead, and loadImage fetches pictures and caches them
 * on Realm records.
 */
package com.garteren.android.localapp.apiClient;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.news.NewsPresenter;
import com.garteren.android.localapp.apiClient.model.CheckOtpRequest;
import com.garteren.android.localapp.apiClient.model.CheckOtpResponse;
import com.garteren.android.localapp.apiClient.model.Context;
import com.garteren.android.localapp.apiClient.model.EmptyTokenRequest;
import com.garteren.android.localapp.apiClient.model.LoginRequest;
import com.garteren.android.localapp.apiClient.model.LoginResponse;
import com.garteren.android.localapp.apiClient.model.LogoutRequest;
import com.garteren.android.localapp.apiClient.model.LogoutResponse;
import com.garteren.android.localapp.apiClient.model.MarkPushRequest;
import com.garteren.android.localapp.apiClient.model.MeModifyResponse;
import com.garteren.android.localapp.apiClient.model.MeRequest;
import com.garteren.android.localapp.apiClient.model.MeResponse;
import com.garteren.android.localapp.apiClient.model.MobileKeyRequest;
import com.garteren.android.localapp.apiClient.model.MobileKeyResponse;
import com.garteren.android.localapp.apiClient.model.MyWalletRequest;
import com.garteren.android.localapp.apiClient.model.MyWalletResponse;
import com.garteren.android.localapp.apiClient.model.NewsRequest;
import com.garteren.android.localapp.apiClient.model.NewsResponse;
import com.garteren.android.localapp.apiClient.model.PartnerRequest;
import com.garteren.android.localapp.apiClient.model.PartnerResponse;
import com.garteren.android.localapp.apiClient.model.ProfileModifyRequest;
import com.garteren.android.localapp.apiClient.model.QRScanRequest;
import com.garteren.android.localapp.apiClient.model.QRScanResponse;
import com.garteren.android.localapp.apiClient.model.RegisterRequest;
import com.garteren.android.localapp.apiClient.model.RegisterResponse;
import com.garteren.android.localapp.apiClient.model.RegistrationOTPRequest;
import com.garteren.android.localapp.apiClient.model.RegistrationOTPResponse;
import com.garteren.android.localapp.apiClient.model.RegistrationPhoneRequest;
import com.garteren.android.localapp.apiClient.model.ResetPassRequest;
import com.garteren.android.localapp.apiClient.model.ResetPassResponse;
import com.garteren.android.localapp.apiClient.model.SignoutRequest;
import com.garteren.android.localapp.apiClient.model.TokenRequest;
import com.garteren.android.localapp.apiClient.model.TokenResetRequest;
import com.garteren.android.localapp.apiClient.model.TokenResetResponse;
import com.garteren.android.localapp.apiClient.model.TokenResponse;
import com.garteren.android.localapp.apiClient.model.TransactionRequest;
import com.garteren.android.localapp.apiClient.model.catalog.Basket;
import com.garteren.android.localapp.apiClient.model.catalog.DeliveryAddress;
import com.garteren.android.localapp.apiClient.model.catalog.Order;
import com.garteren.android.localapp.apiClient.model.catalogListRequest;
import com.garteren.android.localapp.apiClient.model.catalogListResponse;
import com.garteren.android.localapp.apiClient.model.checkAuthCodeRequest;
import com.garteren.android.localapp.apiClient.model.checkAuthCodeResponse;
import com.garteren.android.localapp.apiClient.model.createOrderRequest;
import com.garteren.android.localapp.apiClient.model.createOrderResponse;
import com.garteren.android.localapp.apiClient.model.partners.GetPartnersRequest;
import com.garteren.android.localapp.apiClient.model.partners.PartnerRequestWithDetails;
import com.garteren.android.localapp.apiClient.model.partners.PartnerResponseWithDetails;
import com.garteren.android.localapp.apiClient.model.person.Person;
import com.garteren.android.localapp.apiClient.model.personModify.PersonModify;
import com.garteren.android.localapp.apiClient.model.revokeRequest;
import com.garteren.android.localapp.apiClient.model.revokeResponse;
import com.garteren.android.localapp.apiClient.model.tokenSignatureRequest;
import com.garteren.android.localapp.apiClient.model.tokenSignatureResponse;
import com.garteren.android.localapp.apiClient.model.transaction.transactionDetailsRequest;
import com.garteren.android.localapp.apiClient.model.transaction.transactionDetailsResponse;
import com.garteren.android.localapp.apiClient.model.transactionResponse;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMeModify;
import com.garteren.android.localapp.manager.busEvent.BusEndRegistration;
import com.garteren.android.localapp.manager.busEvent.BusErrorEvent;
import com.garteren.android.localapp.manager.busEvent.BusErrorQR;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusNewsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPartners;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.busEvent.BusResetPass;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.manager.busEvent.BusTrDetailsEvent;
import com.garteren.android.localapp.manager.busEvent.BusTransactionEvent;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import io.realm.RealmObject;

import java.io.ByteArrayOutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteData {
    public static final String TAG = RemoteData.class.getSimpleName();
    private static final String baseUrl = "https://api.service.example";
    /**
     * The Call most recently started by MakeRequest on any instance. Each request overwrites it,
     * and it becomes null when a request type matches no RestService branch.
     */
    public static Call currentCall;
    /**
     * Reassigned on every getInstance call, so it only ever holds the newest instance.
     */
    private static RemoteData instance;
    /**
     * Two-letter language code sent in most request Contexts. It is fixed when the instance is
     * built and cannot change later.
     */
    private final String language;
    /**
     * Created lazily by the first loadImage call on this instance.
     */
    private ImageLoader imageLoader;
    /**
     * Text of the last QR, logout or signout request on this instance, reused in the error reports
     * built inside the callbacks. It stays null until one of those methods runs.
     */
    private String requestString;
    /**
     * Retrofit proxy built once per instance; every request on this instance goes through it.
     */
    private volatile RestService service;

    /**
     * Each construction builds a new HTTP client and Retrofit service, and reads the device locale
     * again.
     */
    private RemoteData() {
        service = provideRestService();
        // The language name is compared as shown in the device's own locale. An English locale
        // gives "english" and so "en"; a German locale gives "deutsch" and so "ua", as does every
        // other non-English locale.
        language = Locale.getDefault().getDisplayLanguage().toLowerCase().equals("english") ? "en" : "ua";
    }

    // Hands each known response type to its DataManager handler
    private void afterResponse(Response response) {
        if (response != null && "-1".equals(response.getErrorCode())) return; // suppressed by HttpInterceptor: shows nothing
        // The checks below are separate ifs rather than an else chain. A body matching several of
        // these types would reach each matching handler, in the order listed. A null body matches
        // none of them and does nothing.
        if (response instanceof LoginResponse) DataManager.getInstance().registrationLogin((LoginResponse) response);
        if (response instanceof TokenResponse) DataManager.getInstance().registrationToken((TokenResponse) response);
        if (response instanceof revokeResponse) DataManager.getInstance().revokeToken((revokeResponse) response);
        if (response instanceof LogoutResponse) DataManager.getInstance().logoutToken((LogoutResponse) response);
        if (response instanceof MeResponse) DataManager.getInstance().customerMe((MeResponse) response);
        if (response instanceof MyWalletResponse) DataManager.getInstance().myWallet((MyWalletResponse) response);
        // Logs before handing over, so the request, failure and response of a profile change can
        // be followed in the log.
        if (response instanceof MeModifyResponse) {
            Log.e("ProfileModify", "Response");
            DataManager.getInstance().customerMeUpdate((MeModifyResponse) response);
        }
        if (response instanceof createOrderResponse)
            DataManager.getInstance().getCreatedOrder((createOrderResponse) response);
        if (response instanceof NewsResponse) DataManager.getInstance().getNews((NewsResponse) response);
        if (response instanceof catalogListResponse)
            DataManager.getInstance().getListCatalog((catalogListResponse) response);
        if (response instanceof transactionResponse)
            DataManager.getInstance().getTransaction((transactionResponse) response);
        if (response instanceof TokenResetResponse)
            DataManager.getInstance().getResetToken((TokenResetResponse) response);
        if (response instanceof ResetPassResponse)
            DataManager.getInstance().resetPassResponse((ResetPassResponse) response);
        if (response instanceof checkAuthCodeResponse)
            DataManager.getInstance().debugCodeResponse((checkAuthCodeResponse) response);
        if (response instanceof tokenSignatureResponse)
            DataManager.getInstance().tokenSignResponse((tokenSignatureResponse) response);
        if (response instanceof transactionDetailsResponse)
            DataManager.getInstance().trDetailsResponse((transactionDetailsResponse) response);
        if (response instanceof QRScanResponse) DataManager.getInstance().qrScan((QRScanResponse) response);
        if (response instanceof PartnerResponse) DataManager.getInstance().partners((PartnerResponse) response);
        if (response instanceof PartnerResponseWithDetails)
            DataManager.getInstance().partnersWithDetails((PartnerResponseWithDetails) response);
        if (response instanceof RegistrationOTPResponse)
            DataManager.getInstance().requestOTP((RegistrationOTPResponse) response);
        if (response instanceof CheckOtpResponse)
            DataManager.getInstance().checkOTP((CheckOtpResponse) response);
        if (response instanceof RegisterResponse)
            DataManager.getInstance().registration((RegisterResponse) response);
        if (response instanceof MobileKeyResponse)
            DataManager.getInstance().mobileKey((MobileKeyResponse) response);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. The returned array holds the
     * whole encoded image, which is what the Realm photo updates in loadImage store.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Builds a new RemoteData on every call and replaces the static field. Callers therefore get a
     * fresh HTTP client, Retrofit service and locale reading each time, and nothing stored on an
     * earlier instance, such as imageLoader or requestString, carries over.
     */
    public static RemoteData getInstance() {
        instance = new RemoteData();
        return instance;
    }

    /**
     * Builds the HTTP stack: 60-second connect, read and write timeouts, a lenient Gson shared by
     * the interceptor and the converter, and a base URL that the "localapp.backend" system
     * property can override.
     */
    private RestService provideRestService() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE leaves the logging interceptor in the chain, but it writes nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Lenient parsing accepts slightly malformed JSON. The exclusion strategy returns false
        // for every field and class, so it skips nothing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        // The application interceptor sees each call once and receives the same Gson as the
        // converter. The logging interceptor added next is a network interceptor, so it sees every
        // network request, including redirects.
        httpClientBuilder.addInterceptor(new HttpInterceptor(gson));
        httpClientBuilder.networkInterceptors().add(interceptor);
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(System.getProperty("localapp.backend", baseUrl))
                // Answers reach the main thread, as Retrofit hands them on Android, on any host
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();
        return retrofit.create(RestService.class);
    }

    /**
     * Needs stored access data; without it the user is logged out and no scan is sent. The Context
     * language is always "en" here, whatever the device language. requestString is built
     * afterwards so that both callbacks can attach it to their reports, for example
     * "token:T\ncardNo:C\ncontext:\n  lng:en".
     */
    public void QRApi(QRScanRequest requestApi) {
        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token == null) {
            logout();
            return;
        }
        Context context = new Context("en", token.getAccessToken());
        requestApi.cardNo = token.getCardNumber();
        requestApi.context = context;
        requestString = "token:" + requestApi.token + "\n" + "cardNo:" + requestApi.cardNo + "\n" + ("context:\n  lng:" + requestApi.context.getLng());
        DataManager.getInstance().setLastApiCall("qr");
        new MakeRequest().execute(requestApi);

    }

    /**
     * The phone is sent with a leading plus, so "380501112233" becomes "+380501112233". getContext
     * may return null, and the request is sent with a null context in that case.
     */
    public void checkOTP(String phone, String code) {
        CheckOtpRequest requestApi = new CheckOtpRequest();
        Context context = getContext();
        requestApi.context = context;
        Person person = new Person();
        person.mobile = "+" + phone;
        person.undefined = true;
        requestApi.person = person;
        requestApi.authCode = code;
        new MakeRequest().execute(requestApi);
    }

    /**
     * Returns without sending anything when no access data is stored. The order holds a single
     * basket line, and its authCode is a fixed value.
     */
    public void createOrder(@Nonnull String productCode, @Nonnull String deliveryChannel, @Nonnull String quantity,
                            @Nonnull String deliveryPlace, String specification) {
        createOrderRequest orderRequest = new createOrderRequest();
        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token == null) return;
        Context context = new Context(language, token.getAccessToken());
        orderRequest.context = context;
        Basket basket = new Basket();
        basket.quantity = quantity;
        basket.productCode = productCode;
        orderRequest.basket.add(basket);
        Order order = new Order();
        order.comment = "";
        order.authCode = "28786848";
        order.deliveryChannel = deliveryChannel;
        order.deliveryPlace = deliveryPlace;
        // With no stored profile, the delivery phone, recipient name and address stay unset. When
        // a profile exists, its city fills both the address and the city fields.
        Profile profile = RealmDataManager.getInstance().getUserFromRealm();
        if (profile != null) {
            order.deliveryPhone = profile.getPhone();
            order.deliveryRecipientName = profile.getFirstName();
            DeliveryAddress deliveryAddress = new DeliveryAddress();
            deliveryAddress.address = profile.getCity();
            deliveryAddress.city = profile.getCity();
            order.deliveryAddress = deliveryAddress;
        }
        orderRequest.order = order;
        // The call name, specification text and whole request object are stored so that
        // createOrderAgain can resend the same order later.
        DataManager.getInstance().setLastApiCall("createOrder");
        DataManager.getInstance().setLastTextSpecification(specification);
        DataManager.getInstance().setLastCreatedOrder(orderRequest);
        new MakeRequest().execute(orderRequest);
    }

    /**
     * Resends the stored order object unchanged, with the same Context and token it was built
     * with. Does nothing when no order was stored.
     */
    public void createOrderAgain() {
        createOrderRequest orderRequest = DataManager.getInstance().getLastCreatedOrder();
        if (orderRequest != null) {
            DataManager.getInstance().setLastApiCall("createOrder");
            DataManager.getInstance().setLastCreatedOrder(orderRequest);
            new MakeRequest().execute(orderRequest);
        }
    }

    /**
     * Returns without sending when no access data is stored. The answer goes to
     * DataManager.customerMe; a failure posts BusCustomerMe.
     */
    public void customerMe() {
        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token == null) return;
        MeRequest meApi = new MeRequest();
        Context context = new Context(language, token.getAccessToken());


        meApi.context = context;
        DataManager.getInstance().setLastApiCall("me");
        new MakeRequest().execute(meApi);
    }

    /**
     * Both outcomes post a BusErrorEvent: the response carries the server's msg, and a failure
     * carries a connection message.
     */
    public void debugCode(String code) {

        checkAuthCodeRequest requestApi = new checkAuthCodeRequest();
        Context context = getContext();
        requestApi.context = context;
        requestApi.authCode = code;
        new MakeRequest().execute(requestApi);
    }

    /**
     * Catalog filters are cleared even when no Context exists and the request is therefore never
     * sent.
     */
    public void getCatalogList() {
        catalogListRequest requestApi = new catalogListRequest();
        DataManager.getInstance().setLastApiCall("catalog");
        DataManager.getInstance().setFilteredCatalogs(null);
        DataManager.getInstance().setCatalogsFilters(null);
        Context context = getContext();
        requestApi.context = context;
        if (context != null) {
            new MakeRequest().execute(requestApi);
        }
    }

    // Prefers the stored access token, falls back to the pending auth code
    public Context getContext() {
        // The stored access token wins. If it is missing but an auth code is pending, the code
        // serves as the token. If neither exists, the result is null, and some callers send their
        // request anyway while others skip it.
        Context context = RealmDataManager.getInstance().getAccessDataFromRealm() != null ?
                new Context(getLanguage(), RealmDataManager.getInstance().getAccessDataFromRealm().getAccessToken()) :
                DataManager.getInstance().getAuthCode() != null ?
                        new Context(getLanguage(), DataManager.getInstance().getAuthCode()) :
                        null;
        return context;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Clears every transaction, place, partner, offer-type and news filter before fetching. Unlike
     * getCatalogList, it sends even when the Context is null.
     */
    public void getNews() {
        NewsRequest requestApi = new NewsRequest();
        DataManager.getInstance().setLastApiCall("news");
        DataManager.getInstance().setFilteredTransactions(null);
        DataManager.getInstance().setTransactionFilters(null);
        DataManager.getInstance().setFilteredTransactionsByPlace(null);
        DataManager.getInstance().setPlaceFilters(null);
        DataManager.getInstance().setPartnerFilters(null);
        DataManager.getInstance().setOfferTypeFilters(null);
        DataManager.getInstance().setFilteredNews(null);
        DataManager.getInstance().setFilteredNewsByPartner(null);
        Context context = getContext();
        requestApi.context = context;
        new MakeRequest().execute(requestApi);
    }

    /**
     * The answer is handled by DataManager.partners; a failure posts BusPartners with a null list.
     */
    public void getPartners(boolean withPlaces) {
        PartnerRequest requestApi = new PartnerRequest();
        Context context = getContext();
        requestApi.context = context;
        requestApi.withPlaces = withPlaces;
        DataManager.getInstance().setLastApiCall("partners");
        new MakeRequest().execute(requestApi);
    }

    /**
     * Asks for one partner, with places, by wrapping the id in a one-element array. The last API
     * call name is left unchanged.
     */
    public void getPartnersById(String id) {
        PartnerRequest requestApi = new PartnerRequest();
        Context context = getContext();
        requestApi.context = context;
        String[] ids = new String[1];
        ids[0] = id;
        requestApi.withPlaces = true;
        requestApi.partners = ids;
        new MakeRequest().execute(requestApi);
    }

    /**
     * Builds the request and passes it to service.getPartners, then returns the request itself
     * rather than any result.
     */
    public GetPartnersRequest getPartnersNow(boolean withPlaces) {
        GetPartnersRequest requestApi = new GetPartnersRequest();
        Context context = getContext();
        requestApi.context = context;
        requestApi.withPlaces = withPlaces;
        DataManager.getInstance().setLastApiCall("partners");
        service.getPartners(requestApi);
        return requestApi;
    }

    /**
     * Routed in MakeRequest through the qrScan overload that takes PartnerRequestWithDetails. Its
     * answer type, PartnerResponseWithDetails, goes to DataManager.partnersWithDetails.
     */
    public void getPartnersWithDetails() {
        PartnerRequestWithDetails requestApi = new PartnerRequestWithDetails();
        Context context = getContext();
        requestApi.context = context;
        requestApi.withPlaces = true;
        DataManager.getInstance().setLastApiCall("partners");
        new MakeRequest().execute(requestApi);
    }

    /**
     * Returns the Call without running it, so the caller chooses between a synchronous execute and
     * enqueue. The signature and the date both come from the same instant: date is its epoch
     * milliseconds, so the server can relate one to the other.
     */
    public Call<tokenSignatureResponse> getRefreshTokenCall(@NonNull AccessData lastAccessToken) {
        tokenSignatureRequest requestApi = new tokenSignatureRequest();
        requestApi.apiToken = "YOUR_API_TOKEN";
        requestApi.apiUser = "YOUR_API_USER";
        requestApi.refreshToken = lastAccessToken.getRefreshToken();
        requestApi.grantType = "refresh_token";
        Date now = new Date();
        requestApi.signature = CommonUtils.sha256(now);
        requestApi.date = String.valueOf(now.getTime());
        return getService().tokenSignature(requestApi);
    }

    /**
     * Same signed build as token() and tokenForReset(), but the Call is handed back unexecuted, so
     * its result never goes through afterResponse.
     */
    public Call<TokenResetResponse> getResetTokenCall() {
        TokenResetRequest requestApi = new TokenResetRequest();
        requestApi.apiToken = "YOUR_API_TOKEN";
        requestApi.apiUser = "YOUR_API_USER";
        requestApi.grantType = "signature";
        Date now = new Date();
        requestApi.signature = CommonUtils.sha256(now);
        requestApi.date = String.valueOf(now.getTime());
        return service.tokenForReset(requestApi);
    }

    public RestService getService() {
        return service;
    }

    /**
     * Without stored access data, it logs out instead of requesting. The result is handled by
     * DataManager.trDetailsResponse; a failure posts BusTrDetailsEvent.
     */
    public void getTransactionDetails(String id) {

        transactionDetailsRequest requestApi = new transactionDetailsRequest();
        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token == null) {
            logout();
            return;
        }
        Context context = new Context(language, token.getAccessToken());
        requestApi.context = context;
        requestApi.id = id;
        DataManager.getInstance().setLastApiCall("tr");
        new MakeRequest().execute(requestApi);
    }

    /**
     * Starts up to three independent requests whose answers may arrive in any order. Transactions
     * need both access data and a profile, the wallet needs access data, and partners with places
     * are always requested. The last API call name ends as "partners", because each call
     * overwrites the one before.
     */
    public void getTransactionsAndWalletAndPartners() {
        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token != null && RealmDataManager.getInstance().getUserFromRealm() != null) {
            TransactionRequest requestApi = new TransactionRequest();
            Context context = new Context(language, token.getAccessToken());
            requestApi.context = context;
            // Filter dates are sent as epoch milliseconds and only when set; an unset bound stays
            // at the request's default.
            if (DataManager.getInstance().getDateFrom() != null)
                requestApi.dateFrom = DataManager.getInstance().getDateFrom().getTime();
            if (DataManager.getInstance().getDateTo() != null)
                requestApi.dateTo = DataManager.getInstance().getDateTo().getTime();
            requestApi.personId = RealmDataManager.getInstance().getUserFromRealm().getPersonId();
            DataManager.getInstance().setLastApiCall("transactions");
            new MakeRequest().execute(requestApi);
        }
        if (token != null) myWallet();
        getPartners(true);
    }

    // Loads the image, caches it on the partner or place record and shows it
    public void loadImage(String url, final ImageAware imageAware, final RealmObject realmObject) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(LocalApp.getContext()));
        }
        imageLoader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only partner and place records get the PNG bytes stored. Any other RealmObject,
                // or null, only has the bitmap shown.
                if (realmObject instanceof PartnerRealm)
                    RealmDataManager.getInstance().updatePartnerPhoto((PartnerRealm) realmObject, bitmapToByte(loadedImage));
                else if (realmObject instanceof PlaceRealm)
                    RealmDataManager.getInstance().updatePlacePhoto((PlaceRealm) realmObject, bitmapToByte(loadedImage));
                imageAware.setImageBitmap(loadedImage);
            }
        });
    }

    /**
     * Starts the login step that asks for an authorisation code (response type "code"). Its answer
     * goes to DataManager.registrationLogin, and a failure posts BusLogin. token(String) later
     * exchanges such a code.
     */
    public void login(String login, String password) {
        LoginRequest requestApi = new LoginRequest();
        requestApi.login = login;
        requestApi.password = password;
        requestApi.scope = "spl_cwp";
        requestApi.apiUser = "YOUR_API_USER";
        requestApi.responseType = "code";
        new MakeRequest().execute(requestApi);
    }


    /**
     * requestString is set here for the reports built in the callbacks. It is empty when there is
     * no Context, and the logout request is still sent in that case.
     */
    public void logout() {
        LogoutRequest requestApi = new LogoutRequest();
        Context context = getContext();
        requestApi.context = context;
        this.requestString = context != null ? "context:\n token:" + requestApi.context.getOauthToken() + "\n lng:" + requestApi.context.getLng() : "";
        new MakeRequest().execute(requestApi);
    }

    /**
     * Uses the Context from getContext as is, which may be null. Failures fall through to
     * BusCommonError.
     */
    public void markPushMessage(String id) {
        MarkPushRequest requestApi = new MarkPushRequest(getContext(), id);
        new MakeRequest().execute(requestApi);
    }

    /**
     * Skips without access data. Like QRApi, it always sends "en" rather than the device language.
     */
    public void mobileKey() {

        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token == null) return;
        MobileKeyRequest requestApi = new MobileKeyRequest();
        Context context = new Context("en", token.getAccessToken());
        requestApi.context = context;
        requestApi.key = true;
        new MakeRequest().execute(requestApi);
    }

    /**
     * Checks for access data first, so getContext here always takes the stored access token rather
     * than the auth code.
     */
    public void myWallet() {
        AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
        if (token == null) return;
        MyWalletRequest requestApi = new MyWalletRequest();
        Context context = getContext();
        requestApi.context = context;
        DataManager.getInstance().setLastApiCall("wallet");
        new MakeRequest().execute(requestApi);
    }

    /**
     * Needs both a stored profile and stored access data; if either is missing, the calls made on
     * them throw NullPointerException. The phone loses its plus sign ("+380..." becomes "380..."),
     * the password is the "PIN" preference (empty if never saved), and the code is kept in
     * DataManager.validationCode.
     */
    public void registration(String code) {
        RegisterRequest requestApi = new RegisterRequest();
        Context context = getContext();
        requestApi.context = context;
        Profile profile = RealmDataManager.getInstance().getUserFromRealm();
        requestApi.cardNo = RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber();
        PersonModify person = new PersonModify(profile.getFirstName(), profile.getSecondName(), profile.getBirthdayDate(),
                profile.getBirthday(), profile.getGender(), profile.getEmail(), profile.getPhone().replace("+", ""), profile.getCity(),
                "");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LocalApp.getContext());
        person.pass = preferences.getString("PIN", "");
        requestApi.person = person;
        requestApi.authCode = code;
        DataManager.getInstance().validationCode = code;
        new MakeRequest().execute(requestApi);
    }

    /**
     * Uses the given profile instead of the stored one, and adds region and country to the
     * person's address. The password is sent as the SHA-256 of profile.getPass() rather than as
     * plain text.
     */
    public void registration(String code, Profile profile) {
        RegisterRequest requestApi = new RegisterRequest();
        PersonModify person = new PersonModify(profile.getFirstName(), profile.getSecondName(), profile.getBirthdayDate(),
                profile.getBirthday(), profile.getGender(), profile.getEmail(), profile.getPhone().replace("+", ""), profile.getCity(), "");
        Log.e("registration getRegion", profile.getRegion());
        Log.e("registration getCountry", profile.getCountry());
        person.address.region = profile.getRegion();
        person.address.country = profile.getCountry();
        person.pass = CommonUtils.getSha256(profile.getPass());
        Context context = getContext();
        requestApi.context = context;
        requestApi.person = person;
        requestApi.authCode = code;
        DataManager.getInstance().validationCode = code;
        new MakeRequest().execute(requestApi);
    }

    /**
     * Sends only when a Context exists. The mobile number comes from DataManager's card number
     * with any plus removed; channel "S" selects delivery by SMS.
     */
    public void requestOTP() {
        RegistrationOTPRequest requestApi = new RegistrationOTPRequest();
        DataManager.getInstance().setLastApiCall("requestOTP");
        Context context = getContext();
        if (context != null) {
            requestApi.context = context;
            if (!TextUtils.isEmpty(DataManager.getInstance().getNumberCard()))
                requestApi.mobile = DataManager.getInstance().getNumberCard().replace("+", "");
            requestApi.channel = "S";
            new MakeRequest().execute(requestApi);
        }
    }

    /**
     * Defaults to asking the server to check that the phone number is not already taken.
     */
    public void requestOTP(String phone) {
        requestOTP(phone, true);
    }

    /**
     * Unlike requestOTP(), this is sent even without a Context. An empty or null phone leaves
     * mobile unset.
     */
    public void requestOTP(String phone, boolean checkMobileUniqueness) {
        RegistrationPhoneRequest requestApi = new RegistrationPhoneRequest();
        Context context = getContext();
        if (context != null) requestApi.context = context;
        if (!TextUtils.isEmpty(phone)) {
            requestApi.mobile = phone.replace("+", "");
        }
        requestApi.channel = "S";
        requestApi.checkMobileUniqueness = checkMobileUniqueness;
        new MakeRequest().execute(requestApi);
    }

    /**
     * The login is the stored card number. The channel is "S" when isSmsOrMail() is true and "E"
     * otherwise.
     */
    public void resetPass() {
        ResetPassRequest requestApi = new ResetPassRequest();
        Context context = getContext();
        requestApi.context = context;
        requestApi.login = DataManager.getInstance().getNumberCard();
        requestApi.channel = DataManager.getInstance().isSmsOrMail() ? "S" : "E";
        new MakeRequest().execute(requestApi);
    }

    /**
     * Builds requestString the same way as logout; without a Context, the string is empty and the
     * request is still sent.
     */
    public void signout() {
        SignoutRequest signoutRequest = new SignoutRequest();
        Context context = getContext();
        signoutRequest.context = context;
        this.requestString = context != null ? "context:\n token:" + signoutRequest.context.getOauthToken() + "\n lng:" + signoutRequest.context.getLng() : "";
        new RemoteData.MakeRequest().execute(signoutRequest);
    }

    /**
     * EmptyTokenRequest is a TokenRequest, so MakeRequest routes it to registrationToken and its
     * answer goes to DataManager.registrationToken. The signature and the date come from one Date
     * so that they describe the same instant.
     */
    public void token() {
        TokenRequest requestApi = new EmptyTokenRequest();
        requestApi.apiToken = "YOUR_API_TOKEN";
        requestApi.apiUser = "YOUR_API_USER";
        requestApi.grantType = "signature";
        Date now = new Date();
        requestApi.signature = CommonUtils.sha256(now);
        requestApi.date = String.valueOf(now.getTime());
        new MakeRequest().execute(requestApi);
    }

    /**
     * Exchanges an OAuth code using grant type authorization_code. Unlike the signature grants, it
     * carries no signature or date.
     */
    public void token(String oauthCode) {
        TokenRequest requestApi = new TokenRequest();
        requestApi.oauthCode = oauthCode;
        requestApi.apiToken = "YOUR_API_TOKEN";
        requestApi.apiUser = "YOUR_API_USER";
        requestApi.grantType = "authorization_code";
        new MakeRequest().execute(requestApi);
    }

    /**
     * Enqueued version of getResetTokenCall. Its answer reaches DataManager.getResetToken through
     * afterResponse, and a failure posts BusSignatureTokenEvent.
     */
    public void tokenForReset() {
        TokenResetRequest requestApi = new TokenResetRequest();
        requestApi.apiToken = "YOUR_API_TOKEN";
        requestApi.apiUser = "YOUR_API_USER";
        requestApi.grantType = "signature";
        Date now = new Date();
        requestApi.signature = CommonUtils.sha256(now);
        requestApi.date = String.valueOf(now.getTime());
        new MakeRequest().execute(requestApi);
    }

    /**
     * Only params[0] is read, and doInBackground only builds and enqueues the Call. The network
     * work itself runs on OkHttp's threads, and both callbacks run on the main thread through the
     * callbackExecutor set in provideRestService.
     */
    private class MakeRequest extends AsyncTask<Request, Void, Void> {
        @Override
        protected Void doInBackground(final Request... params) {
            Call call = null;
            // Branches are tried in order and the first match wins. EmptyTokenRequest, for
            // instance, lands on the TokenRequest branch. A type that matches no branch leaves
            // call null, so nothing is sent and no event is posted.
            if (params[0] instanceof LoginRequest) {
                call = service.registrationLogin((LoginRequest) params[0]);
            } else if (params[0] instanceof TokenRequest) {
                call = service.registrationToken((TokenRequest) params[0]);
            } else if (params[0] instanceof MeRequest) {
                Log.e(TAG, "MeRequest");
                call = service.customerMe((MeRequest) params[0]);
            } else if (params[0] instanceof MyWalletRequest) {
                call = service.myWallet((MyWalletRequest) params[0]);
            } else if (params[0] instanceof revokeRequest) {
                call = service.revokeToken((revokeRequest) params[0]);
            } else if (params[0] instanceof LogoutRequest) {
                call = service.logoutToken((LogoutRequest) params[0]);
            } else if (params[0] instanceof NewsRequest) {
                call = service.getNews((NewsRequest) params[0]);
            } else if (params[0] instanceof createOrderRequest) {
                call = service.createOrder((createOrderRequest) params[0]);
            } else if (params[0] instanceof catalogListRequest) {
                call = service.getListCatalog((catalogListRequest) params[0]);
            } else if (params[0] instanceof ProfileModifyRequest) {
                Log.e("ProfileModify", "RREQUEST");
                call = service.customerMeModify((ProfileModifyRequest) params[0]);
            } else if (params[0] instanceof TransactionRequest) {
                call = service.getTransaction((TransactionRequest) params[0]);
            } else if (params[0] instanceof TokenResetRequest) {
                call = service.tokenForReset((TokenResetRequest) params[0]);
            } else if (params[0] instanceof ResetPassRequest) {
                call = service.resetPass((ResetPassRequest) params[0]);
            } else if (params[0] instanceof checkAuthCodeRequest) {
                call = service.debugCode((checkAuthCodeRequest) params[0]);
            } else if (params[0] instanceof tokenSignatureRequest) {
                call = service.tokenSignature((tokenSignatureRequest) params[0]);
            } else if (params[0] instanceof transactionDetailsRequest) {
                call = service.getDetailsTransaction((transactionDetailsRequest) params[0]);
            } else if (params[0] instanceof PartnerRequestWithDetails) {
                call = service.qrScan((PartnerRequestWithDetails) params[0]);
            } else if (params[0] instanceof QRScanRequest) {
                call = service.qrScan((QRScanRequest) params[0]);
            } else if (params[0] instanceof PartnerRequest) {
                call = service.qrScan((PartnerRequest) params[0]);
            } else if (params[0] instanceof RegistrationPhoneRequest) {
                call = service.requestPhone((RegistrationPhoneRequest) params[0]);
            } else if (params[0] instanceof RegistrationOTPRequest) {
                call = service.requestOTP((RegistrationOTPRequest) params[0]);
            } else if (params[0] instanceof RegisterRequest) {
                call = service.registration((RegisterRequest) params[0]);
            } else if (params[0] instanceof MobileKeyRequest) {
                call = service.mobileKey((MobileKeyRequest) params[0]);
            } else if (params[0] instanceof CheckOtpRequest) {
                call = service.checkOtpRequest((CheckOtpRequest) params[0]);
            } else if (params[0] instanceof MarkPushRequest) {
                call = service.markPushRequest((MarkPushRequest) params[0]);
            } else if (params[0] instanceof SignoutRequest) {
                call = service.signout((SignoutRequest) params[0]);
            }
            // Set even when call is null, which clears the previous value.
            currentCall = call;
            if (call != null)
                call.enqueue(new Callback<Response>() {
                    @Override
                    public void onFailure(Call<Response> callResponse, Throwable t) {
                        // The message defaults to the generic failure text. An unknown host
                        // (typically no network) selects the no-connection text, and a socket
                        // timeout, which the 60-second limits can trigger, selects the timeout
                        // text.
                        Log.e(TAG, "Request failed", t);
                        String message = LocalApp.getContext().getString(R.string.error_fail_message);
                        if (t instanceof UnknownHostException) {
                            message = LocalApp.getContext().getString(R.string.no_internet_connection);
                        } else if (t instanceof SocketTimeoutException) {
                            message = LocalApp.getContext().getString(R.string.timeout);
                        }
                        // Events are posted sticky, so a screen that subscribes after the failure
                        // still receives the latest event of that class.
                        if (params[0] instanceof LoginRequest) {
                            EventBus.getDefault().postSticky(new BusLogin(message));
                        } else if (params[0] instanceof TokenRequest) {
                            EventBus.getDefault().postSticky(new BusTokenRegistration(message));
                        } else if (params[0] instanceof TokenResetRequest) {
                            EventBus.getDefault().postSticky(new BusSignatureTokenEvent(null, message));
                        } else if (params[0] instanceof MeRequest) {
                            EventBus.getDefault().postSticky(new BusCustomerMe(message));
                        } else if (params[0] instanceof ProfileModifyRequest) {
                            Log.e("ProfileModify", "Failure");
                            EventBus.getDefault().postSticky(new BusCustomerMeModify(message));
                        } else if (params[0] instanceof ResetPassRequest) {
                            EventBus.getDefault().postSticky(new BusResetPass(message));
                        } else if (params[0] instanceof QRScanRequest) {
                            // Besides the on-screen error, a failure report is sent with the time
                            // as "dd.MM.yyyy, HH:mm", the card number (or "" without access data),
                            // the exception message as both error code and response, the stored
                            // requestString and the last QR value. Any exception while reporting
                            // is only logged, so BusErrorQR is still posted.
                            BusErrorQR busErrorQR = new BusErrorQR();
                            busErrorQR.message = message;
                            try {
                                GoogleDocRequest googleDocRequest = new GoogleDocRequest();
                                String time = new SimpleDateFormat("dd.MM.yyyy, HH:mm").format(new Date());
                                AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
                                String cardNumber = token != null ? token.getCardNumber() : "";
                                String response = t.getMessage();
                                googleDocRequest.date = time;
                                googleDocRequest.cardNumber = cardNumber;
                                googleDocRequest.errorCode = t.getMessage();
                                googleDocRequest.platform = "Android";
                                googleDocRequest.request = requestString;
                                googleDocRequest.response = response;
                                String qr = DataManager.getInstance().qr;
                                googleDocRequest.qrUrl = qr;
                                GoogleApiClient.getInstance().sentMessage(googleDocRequest);
                            } catch (Exception e) {
                                Log.e("Exception", "", e);
                            }
                            EventBus.getDefault().postSticky(busErrorQR);
                            return;
                        } else if (params[0] instanceof checkAuthCodeRequest) {
                            EventBus.getDefault().postSticky(new BusErrorEvent(message));
                        } else if (params[0] instanceof TransactionRequest) {
                            // Carries DataManager.ifTransactions along so the subscriber knows
                            // which transaction view the failure belongs to.
                            BusTransactionEvent busTransactionEvent = new BusTransactionEvent(null, message);
                            busTransactionEvent.ifTransactions = DataManager.getInstance().ifTransactions;
                            EventBus.getDefault().postSticky(busTransactionEvent);
                            return;
                        } else if (params[0] instanceof PartnerRequest) {
                            EventBus.getDefault().postSticky(new BusPartners(null, message));
                        } else if (params[0] instanceof PartnerRequestWithDetails) {
                            // The news screen's progress dialog is closed directly here, because
                            // otherwise it would stay visible after this failure.
                            if (NewsPresenter.getmProgressDialog() != null && NewsPresenter.getmProgressDialog().isShowing())
                                NewsPresenter.getmProgressDialog().dismiss();
                            EventBus.getDefault().postSticky(new BusPartners(null, message));
                        } else if (params[0] instanceof NewsRequest) {
                            EventBus.getDefault().postSticky(new BusNewsEvent(null, message));
                        } else if (params[0] instanceof catalogListRequest) {
                            EventBus.getDefault().postSticky(new BusCatalogListEvent(null, message));
                        } else if (params[0] instanceof createOrderRequest) {
                            EventBus.getDefault().postSticky(new BusCreateOrderEvent(message, null));
                        } else if (params[0] instanceof transactionDetailsRequest) {
                            EventBus.getDefault().postSticky(new BusTrDetailsEvent(null, message));
                        } else if (params[0] instanceof RegistrationPhoneRequest) {
                            EventBus.getDefault().postSticky(new BusRegistration(message));
                        } else if (params[0] instanceof RegistrationOTPRequest) {
                            EventBus.getDefault().postSticky(new BusRegistration(message));
                        } else if (params[0] instanceof RegisterRequest) {
                            // The second argument is left empty on failure.
                            EventBus.getDefault().postSticky(new BusEndRegistration(message, ""));
                        } else {
                            // Every request type without its own branch, such as logout, wallet,
                            // mobile key, mark push and signout, ends up here.
                            EventBus.getDefault().postSticky(new BusCommonError(message));
                        }
                    }

                    @Override
                    public void onResponse(Call<Response> callResponse, retrofit2.Response<Response> response) {
                        // DataManager handlers run first, before any event below is posted. For a
                        // non-2xx answer, Retrofit leaves body() null, so afterResponse matches
                        // nothing and msg stays "".
                        afterResponse(response.body());
                        String msg = "";
                        if (response.body() != null) msg = response.body().getMsg();
                        if (params[0] instanceof checkAuthCodeRequest)
                            EventBus.getDefault().postSticky(new BusErrorEvent(msg));
                        // The QR report is sent after every answer, successful or not. errorCode
                        // takes the body's msg, or "EMPTY_RESPONSE" when there is no body, and
                        // statusCode records the HTTP status, for example "200" or "500".
                        if (params[0] instanceof QRScanRequest) {
                            GoogleDocRequest googleDocRequest = new GoogleDocRequest();
                            String time = new SimpleDateFormat("dd.MM.yyyy, HH:mm").format(new Date());
                            AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
                            String cardNumber = token != null ? token.getCardNumber() : "";
                            String response1 = response.body() != null ? "errorCode:" + response.body().getErrorCode() + "\n" + "validationMessage:" + Arrays.toString(response.body().getValidationMessages()) + "\n" + "fieldValidationMessage:"
                                    + response.body().getFieldValidationMessages() + " \n" + "msg:" + response.body().getMsg() : "";
                            googleDocRequest.date = time;
                            googleDocRequest.cardNumber = cardNumber;
                            googleDocRequest.errorCode = response.body() != null ? response.body().getMsg() : "EMPTY_RESPONSE";
                            googleDocRequest.platform = "Android";
                            googleDocRequest.request = requestString;
                            googleDocRequest.response = response1;
                            googleDocRequest.statusCode = String.valueOf(response.code());
                            String qr = DataManager.getInstance().qr;
                            googleDocRequest.qrUrl = qr;
                            GoogleApiClient.getInstance().sentMessage(googleDocRequest);
                        }
                        // A report goes out only when the body's error code is exactly
                        // "NOT_AUTHORIZED". It uses a separate report type without a date or QR
                        // value, and its request text is whatever requestString this instance last
                        // stored, possibly null.
                        if (params[0] instanceof tokenSignatureRequest) {
                            if (response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode().equals("NOT_AUTHORIZED")) {
                                GoogleDocRequest_logout googleDocRequest = new GoogleDocRequest_logout();
                                AccessData token = RealmDataManager.getInstance().getAccessDataFromRealm();
                                String cardNumber = token != null ? token.getCardNumber() : "";
                                String response1 = "errorCode:" + response.body().getErrorCode() + "\n" + "validationMessage:" + (response.body() != null ? response.body().getValidationMessages() : "") + "\n" + "fieldValidationMessage:"
                                        + (response.body() != null ? response.body().getFieldValidationMessages() : "") + " \n" + "msg:" + (response.body() != null ? response.body().getMsg() : "");
                                googleDocRequest.cardNumber = cardNumber;
                                googleDocRequest.errorCode = response.body() != null ? response.body().getMsg() : "";
                                googleDocRequest.platform = "Android";
                                googleDocRequest.request = requestString;
                                googleDocRequest.response = response1;
                                googleDocRequest.statusCode = String.valueOf(response.code());
                                GoogleApiClient.getInstance().sentMessage(googleDocRequest);
                            }

                        }
                    }
                });
            return null;
        }
    }
}
