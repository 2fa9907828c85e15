/*
 * Holds the app's state in one shared DataManager: session fields, cached and filtered lists,
 * filter maps and the current selection, all reached through plain getters and setters. Server
 * answers enter through the handler methods, which test isSuccessful (in many cases also a
 * non-null payload), write what they keep to the fields or to Realm through RealmDataManager, and
 * most of them post a sticky EventBus event with message() as error text. Some handlers send the
 * next request themselves: a login requests the token, and a reset token requests resetPass.
 * codeGrant ties a login to the token answer that follows it, so the two must arrive in that
 * order. clearCaches drops lists and filters; reset also ends the session.
 */
package com.garteren.android.localapp.manager;

import android.text.TextUtils;

import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.Response;
import com.garteren.android.localapp.apiClient.model.CheckOtpResponse;
import com.garteren.android.localapp.apiClient.model.LoginResponse;
import com.garteren.android.localapp.apiClient.model.LogoutResponse;
import com.garteren.android.localapp.apiClient.model.MeModifyResponse;
import com.garteren.android.localapp.apiClient.model.MeResponse;
import com.garteren.android.localapp.apiClient.model.MobileKeyResponse;
import com.garteren.android.localapp.apiClient.model.MyWalletResponse;
import com.garteren.android.localapp.apiClient.model.NewsResponse;
import com.garteren.android.localapp.apiClient.model.PartnerResponse;
import com.garteren.android.localapp.apiClient.model.QRScanResponse;
import com.garteren.android.localapp.apiClient.model.RegisterResponse;
import com.garteren.android.localapp.apiClient.model.RegistrationOTPResponse;
import com.garteren.android.localapp.apiClient.model.ResetPassResponse;
import com.garteren.android.localapp.apiClient.model.ResponsePerson;
import com.garteren.android.localapp.apiClient.model.TokenResetResponse;
import com.garteren.android.localapp.apiClient.model.TokenResponse;
import com.garteren.android.localapp.apiClient.model.catalogListResponse;
import com.garteren.android.localapp.apiClient.model.checkAuthCodeResponse;
import com.garteren.android.localapp.apiClient.model.createOrderRequest;
import com.garteren.android.localapp.apiClient.model.createOrderResponse;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.partners.PartnerResponseWithDetails;
import com.garteren.android.localapp.apiClient.model.person.Person;
import com.garteren.android.localapp.apiClient.model.revokeResponse;
import com.garteren.android.localapp.apiClient.model.survey.Survey;
import com.garteren.android.localapp.apiClient.model.tokenSignatureResponse;
import com.garteren.android.localapp.apiClient.model.transaction.transactionDetailsResponse;
import com.garteren.android.localapp.apiClient.model.transactionResponse;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMeModify;
import com.garteren.android.localapp.manager.busEvent.BusEndRegistration;
import com.garteren.android.localapp.manager.busEvent.BusErrorQR;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.manager.busEvent.BusNewsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPaDetailsEvent;
import com.garteren.android.localapp.manager.busEvent.BusPartners;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.busEvent.BusResetPass;
import com.garteren.android.localapp.manager.busEvent.BusSignatureTokenEvent;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.manager.busEvent.BusTrDetailsEvent;
import com.garteren.android.localapp.manager.busEvent.BusTransactionEvent;
import com.garteren.android.localapp.manager.busEvent.SuccessQRScan;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.CatalogsRealm;
import com.garteren.android.localapp.manager.realmModel.NewsRealm;
import com.garteren.android.localapp.manager.realmModel.PartnerRealm;
import com.garteren.android.localapp.manager.realmModel.PlaceRealm;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.manager.realmModel.Quest;
import com.garteren.android.localapp.utils.CommonUtils;
import com.garteren.android.localapp.utils.FragmentType;

import de.greenrobot.event.EventBus;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's memory: session state (card, auth code, PIN), the lists the screens show and filter,
 * and the handlers RemoteData hands every server answer to. Each handler stores what it must and
 * posts a sticky event; a failure event always carries a message, a success one null or "OK".
 * Handlers run on the main thread.
 */
public class DataManager {
    /**
     * Built when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final DataManager instance = new DataManager();

    /**
     * Starts empty rather than null; saveProfile swaps in the server's person, and reset puts in a
     * fresh empty one.
     */
    public Person person = new Person();
    public String qr;
    public String validationCode;
    public final List<Quest> questList = new ArrayList<>();
    /**
     * ifTransactions is copied into every BusTransactionEvent when the answer arrives, not when
     * the request was sent.
     */
    public boolean ifTransactions, ifCheckOffers, ifCheckPartners;
    /**
     * Set by getTransaction only for answers covering the default range that isDefaultRange
     * detects; clearCaches nulls it.
     */
    public List<NewsModel> halfYearTransactions;

    /**
     * volatile, so a token written by a handler is seen at once by reads on other threads without
     * locking.
     */
    private volatile String authCode;
    private String numberCard, pinCode, lastApiCall, transactionId;
    /**
     * codeGrant is true only between a successful login answer and the next token answer, which
     * reads and clears it.
     */
    private boolean resetPIN, smsOrMail, openQRScan, codeGrant;
    private FragmentType fragmentType;
    private List<Survey> surveys;
    private Date dateFrom, dateTo;

    /**
     * Null means not loaded. The getters return the lists themselves, so a caller that edits one
     * edits the cache.
     */
    private List<CatalogItem> cashCatalogList, coffeeCatalogList, filteredCatalogs;
    private List<NewsModel> cashNewsList, cashTransactionList, filteredNews, filteredNewsByPartner,
            filteredTransactions, filteredTransactionsByPlace, selectedCategory;
    private List<Partner> cashPartners;
    private List<PlaceRealm> placesForFilter;
    private List<String> offersForNews;

    /**
     * Maps from a filter option to a flag; null until a setter fills them, and again after
     * clearCaches.
     */
    private HashMap<PartnerRealm, Boolean> partnerFilters;
    private HashMap<String, Boolean> offerTypeFilters, transactionFilters, catalogTypeFilters, catalogsFilters;
    private HashMap<RealmObject, Boolean> placeFilters;
    private double seekBarSelectedMinValue = -1, seekBarSelectedMaxValue = -1;

    private Partner partner;
    private String partnerId, lastCreatedOrderId, lastTextSpecification;
    private createOrderRequest lastCreatedOrder;

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * Pattern for a bonus amount, e.g. 12.5 gives "12.50".
     */
    public static String getBofonsFormater() {
        // Meant for String.format, which rounds half up and uses the default locale, e.g. 3.456
        // gives 3.46, and a locale with a decimal comma writes 12,50.
        return "%.2f";
    }

    /**
     * Links each news item to its stored partner and place and restores its like from Realm.
     */
    public static void initNews(List<NewsModel> list) {
        if (list == null) return;
        RealmDataManager realm = RealmDataManager.getInstance();
        Set<String> liked = new HashSet<>();
        // Every stored NewsRealm counts as liked; the ids go into a set, so each item is checked
        // without a new Realm query.
        for (NewsRealm news : realm.getNews()) liked.add(news.getId());
        for (NewsModel news : list) {
            if (news == null) continue;
            // Only the first partner and the first place are linked; with none, the item keeps
            // whatever link it already had.
            if (news.partners != null && news.partners.length > 0)
                news.partnerRealm = realm.getPartner(news.partners[0].id);
            if (news.places != null && news.places.length > 0)
                news.placeRealm = realm.getPlace(news.places[0].id);
            // Always overwritten, so an item whose id is not stored becomes unliked even if it was
            // liked in memory.
            news.isLiked = liked.contains(news.id);
        }
    }

    private static void post(Object event) {
        // Sticky: EventBus keeps the latest event of each class and delivers it to subscribers
        // that register later; a new event of that class replaces it.
        EventBus.getDefault().postSticky(event);
    }

    // The server's text, else its error code, else the generic one: never null
    private static String message(Response response) {
        // Example: an empty msg with errorCode "E1" gives "E1"; both empty give
        // error_fail_message.
        if (!TextUtils.isEmpty(response.getMsg())) return response.getMsg();
        if (!TextUtils.isEmpty(response.getErrorCode())) return response.getErrorCode();
        return LocalApp.getContext().getString(R.string.error_fail_message);
    }

    // Session

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getNumberCard() {
        return numberCard;
    }

    public void setNumberCard(String numberCard) {
        this.numberCard = numberCard;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * The PIN as typed.
     */
    public String getCleanPinCode() {
        return pinCode;
    }

    /**
     * The PIN as the server takes it for a password: its SHA-256.
     */
    public String getPinCode() {
        // Hashed on each call, and the hash is never stored; a null PIN gives null rather than the
        // hash of nothing.
        return pinCode == null ? null : CommonUtils.getSha256(pinCode);
    }

    public void setResetPIN(boolean resetPIN) {
        this.resetPIN = resetPIN;
    }

    /**
     * True: a PIN reset goes by SMS, false: by mail.
     */
    public boolean isSmsOrMail() {
        return smsOrMail;
    }

    public void setSmsOrMail(boolean smsOrMail) {
        this.smsOrMail = smsOrMail;
    }

    public void setLastApiCall(String lastApiCall) {
        this.lastApiCall = lastApiCall;
    }

    public void setOpenQRScan(boolean openQRScan) {
        this.openQRScan = openQRScan;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public FragmentType getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public void setSurveys(List<Survey> surveys) {
        this.surveys = surveys;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    // Caches

    public List<CatalogItem> getCashCatalogList() {
        return cashCatalogList;
    }

    /**
     * Stores the list itself; getCatalogModelById and setCatalogModelLike search it.
     */
    public void setCashCatalogList(List<CatalogItem> cashCatalogList) {
        this.cashCatalogList = cashCatalogList;
    }

    public List<CatalogItem> getCoffeeCatalogList() {
        return coffeeCatalogList;
    }

    public void setCoffeeCatalogList(List<CatalogItem> coffeeCatalogList) {
        this.coffeeCatalogList = coffeeCatalogList;
    }

    public List<CatalogItem> getFilteredCatalogs() {
        return filteredCatalogs;
    }

    public void setFilteredCatalogs(List<CatalogItem> filteredCatalogs) {
        this.filteredCatalogs = filteredCatalogs;
    }

    public List<NewsModel> getCashNewsList() {
        return cashNewsList;
    }

    /**
     * getNewsById and setNewsModelLike search this list.
     */
    public void setCashNewsList(List<NewsModel> cashNewsList) {
        this.cashNewsList = cashNewsList;
    }

    public List<NewsModel> getCashTransactionList() {
        return cashTransactionList;
    }

    public void setCashTransactionList(List<NewsModel> cashTransactionList) {
        this.cashTransactionList = cashTransactionList;
    }

    public List<NewsModel> getFilteredNews() {
        return filteredNews;
    }

    public void setFilteredNews(List<NewsModel> filteredNews) {
        this.filteredNews = filteredNews;
    }

    public List<NewsModel> getFilteredNewsByPartner() {
        return filteredNewsByPartner;
    }

    public void setFilteredNewsByPartner(List<NewsModel> filteredNewsByPartner) {
        this.filteredNewsByPartner = filteredNewsByPartner;
    }

    public List<NewsModel> getFilteredTransactions() {
        return filteredTransactions;
    }

    public void setFilteredTransactions(List<NewsModel> filteredTransactions) {
        this.filteredTransactions = filteredTransactions;
    }

    public List<NewsModel> getFilteredTransactionsByPlace() {
        return filteredTransactionsByPlace;
    }

    public void setFilteredTransactionsByPlace(List<NewsModel> filteredTransactionsByPlace) {
        this.filteredTransactionsByPlace = filteredTransactionsByPlace;
    }

    public List<NewsModel> getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(List<NewsModel> selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public List<Partner> getCashPartners() {
        return cashPartners;
    }

    public void setCashPartners(List<Partner> cashPartners) {
        this.cashPartners = cashPartners;
    }

    public List<PlaceRealm> getPlacesForFilter() {
        return placesForFilter;
    }

    public void setPlacesForFilter(List<PlaceRealm> placesForFilter) {
        this.placesForFilter = placesForFilter;
    }

    public List<String> getOffersForNews() {
        return offersForNews;
    }

    public void setOffersForNews(List<String> offersForNews) {
        this.offersForNews = offersForNews;
    }

    // Filters

    public HashMap<PartnerRealm, Boolean> getPartnerFilters() {
        return partnerFilters;
    }

    public void setPartnerFilters(HashMap<PartnerRealm, Boolean> partnerFilters) {
        this.partnerFilters = partnerFilters;
    }

    public HashMap<String, Boolean> getOfferTypeFilters() {
        return offerTypeFilters;
    }

    public void setOfferTypeFilters(HashMap<String, Boolean> offerTypeFilters) {
        this.offerTypeFilters = offerTypeFilters;
    }

    public HashMap<String, Boolean> getTransactionFilters() {
        return transactionFilters;
    }

    public void setTransactionFilters(HashMap<String, Boolean> transactionFilters) {
        this.transactionFilters = transactionFilters;
    }

    public HashMap<RealmObject, Boolean> getPlaceFilters() {
        return placeFilters;
    }

    public void setPlaceFilters(HashMap<RealmObject, Boolean> placeFilters) {
        this.placeFilters = placeFilters;
    }

    public void setCatalogTypeFilters(HashMap<String, Boolean> catalogTypeFilters) {
        this.catalogTypeFilters = catalogTypeFilters;
    }

    public void setCatalogsFilters(HashMap<String, Boolean> catalogsFilters) {
        this.catalogsFilters = catalogsFilters;
    }

    /**
     * -1 when no price bound is chosen.
     */
    public double getSeekBarSelectedMinValue() {
        return seekBarSelectedMinValue;
    }

    /**
     * Each bound is set on its own, so one may still be -1 while the other holds a value.
     */
    public void setSeekBarSelectedMinValue(double seekBarSelectedMinValue) {
        this.seekBarSelectedMinValue = seekBarSelectedMinValue;
    }

    public double getSeekBarSelectedMaxValue() {
        return seekBarSelectedMaxValue;
    }

    public void setSeekBarSelectedMaxValue(double seekBarSelectedMaxValue) {
        this.seekBarSelectedMaxValue = seekBarSelectedMaxValue;
    }

    // Selection

    public Partner getPartner() {
        return partner;
    }

    /**
     * Kept apart from partnerId; setting one does not change the other.
     */
    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getLastCreatedOrderId() {
        return lastCreatedOrderId;
    }

    public void setLastCreatedOrderId(String lastCreatedOrderId) {
        this.lastCreatedOrderId = lastCreatedOrderId;
    }

    public createOrderRequest getLastCreatedOrder() {
        return lastCreatedOrder;
    }

    public void setLastCreatedOrder(createOrderRequest lastCreatedOrder) {
        this.lastCreatedOrder = lastCreatedOrder;
    }

    public String getLastTextSpecification() {
        return lastTextSpecification;
    }

    public void setLastTextSpecification(String lastTextSpecification) {
        this.lastTextSpecification = lastTextSpecification;
    }

    /**
     * From the catalog cache, else from the wish list in Realm; null when neither has it.
     */
    public CatalogModel getCatalogModelById(String id) {
        // Only CatalogModel entries can match. A Realm hit comes back as a new CatalogModel
        // outside the cache, so setCatalogModelLike will not reach it.
        if (cashCatalogList != null)
            for (CatalogItem item : cashCatalogList)
                if (item instanceof CatalogModel && item.getId().equals(id)) return (CatalogModel) item;
        // Looked up only when the cache holds no CatalogModel with this id.
        CatalogsRealm stored = RealmDataManager.getInstance().getCatalogById(id);
        return stored != null ? new CatalogModel(stored) : null;
    }

    public void setCatalogModelLike(String id, boolean like) {
        // Changes the cache only, not Realm; the loop does not break, so every cached model with
        // this id is updated, and an unknown id changes nothing.
        if (cashCatalogList != null)
            for (CatalogItem item : cashCatalogList)
                if (item instanceof CatalogModel && item.getId().equals(id)) ((CatalogModel) item).isVishlist = like;
    }

    public NewsModel getNewsById(String id) {
        // Returns the first cached match; null when the cache is not loaded or has no such id.
        if (cashNewsList != null)
            for (NewsModel news : cashNewsList)
                if (news.id.equals(id)) return news;
        return null;
    }

    public void setNewsModelLike(String id, boolean like) {
        NewsModel news = getNewsById(id);
        // Changes only the cached item; Realm is not touched, and an id that is not cached does
        // nothing.
        if (news != null) news.isLiked = like;
    }

    /**
     * Forgets the lists and filters; they are loaded again when shown.
     */
    public void clearCaches() {
        // Each chained assignment works because every field in a chain has the same declared type.
        cashCatalogList = coffeeCatalogList = filteredCatalogs = null;
        cashNewsList = cashTransactionList = filteredNews = filteredNewsByPartner = null;
        filteredTransactions = filteredTransactionsByPlace = selectedCategory = halfYearTransactions = null;
        cashPartners = null;
        placesForFilter = null;
        offersForNews = null;
        partnerFilters = null;
        offerTypeFilters = transactionFilters = catalogTypeFilters = catalogsFilters = null;
        placeFilters = null;
        // Back to -1, the no-bound value.
        seekBarSelectedMinValue = seekBarSelectedMaxValue = -1;
    }

    /**
     * Forgets everything of the signed-out user.
     */
    public void reset() {
        // clearCaches runs first, so lists and filters need no repeat here. questList is final and
        // is cleared in place, so any holder of that list sees it empty.
        clearCaches();
        person = new Person();
        qr = validationCode = null;
        questList.clear();
        authCode = numberCard = pinCode = lastApiCall = transactionId = null;
        resetPIN = smsOrMail = openQRScan = codeGrant = false;
        fragmentType = null;
        surveys = null;
        dateFrom = dateTo = null;
        partner = null;
        partnerId = lastCreatedOrderId = lastTextSpecification = null;
        lastCreatedOrder = null;
    }

    /**
     * Keeps the person and stores it as the profile, keeping what the server does not send back.
     */
    public Profile saveProfile(ResponsePerson response) {
        person = response.person;
        // A missing wallet stores a balance of 0.
        Profile profile = Profile.createFrom(person, response.wallet != null ? response.wallet.primaryBalance : 0);
        Profile stored = RealmDataManager.getInstance().getUserFromRealm();
        // The stored values are copied before deleteProfileData is called below.
        if (stored != null) {
            profile.setPass(stored.getPass());
            profile.setRegion(stored.getRegion());
            profile.setCountry(stored.getCountry());
        }
        // A server region overrides the stored one and brings its country with it, even a null
        // country; without a region the stored pair stays. Example: stored region A and server
        // region B give B.
        if (person.address != null && person.address.region != null) {
            profile.setRegion(person.address.region);
            profile.setCountry(person.address.country);
        }
        RealmDataManager.getInstance().deleteProfileData();
        RealmDataManager.getInstance().addUserProfileToRealm(profile);
        // Returns the merged profile as it was written.
        return profile;
    }

    // Default range of the transactions tab: the last two months
    private boolean isDefaultRange() {
        // A missing date counts as a custom range, so halfYearTransactions is left alone.
        if (dateFrom == null || dateTo == null) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTo);
        calendar.add(Calendar.MONTH, -2);
        // Allows one minute of slack. Example: a dateFrom 30 s away from two months before dateTo
        // still counts, 2 minutes away does not. Calendar clamps the day when the earlier month is
        // shorter.
        return Math.abs(calendar.getTimeInMillis() - dateFrom.getTime()) < 60 * 1000;
    }

    // Handlers of RemoteData.afterResponse

    /**
     * A good login asks at once for the card's tokens.
     */
    public void registrationLogin(LoginResponse response) {
        // A good login stores the oauth code as authCode, sets codeGrant so the coming token
        // answer is saved for the card, and posts BusLogin once token() has been called.
        if (response.isSuccessful() && response.getResponse() != null) {
            setAuthCode(response.getResponse().getOauthCode());
            codeGrant = true;
            RemoteData.getInstance().token(response.getResponse().getOauthCode());
            post(new BusLogin(null));
        } else {
            post(new BusLogin(message(response)));
        }
    }

    /**
     * The tokens of a card login are stored for the card; a signature token (no card yet) is only
     * kept in memory.
     */
    public void registrationToken(TokenResponse response) {
        // Read and cleared before the result is checked, so a failed token answer also ends the
        // grant, and a later signature token is not stored for the card.
        boolean forCard = codeGrant;
        codeGrant = false;
        if (response.isSuccessful() && response.getResponse() != null) {
            setAuthCode(response.getResponse().getAccessToken());
            // numberCard must be set by now; it goes into the stored AccessData as it is.
            if (forCard)
                RealmDataManager.getInstance().addAccessDataToRealm(new AccessData(getNumberCard(),
                        response.getResponse().getAccessToken(), response.getResponse().getRefreshToken()));
            // One event class for both paths: null text means success.
            post(new BusTokenRegistration(null));
        } else {
            post(new BusTokenRegistration(message(response)));
        }
    }

    /**
     * In a PIN reset the token is only the first step: the reset request follows.
     */
    public void getResetToken(TokenResetResponse response) {
        if (response.isSuccessful() && response.getResponse() != null) {
            setAuthCode(response.getResponse().getAccessToken());
            // resetPIN is not cleared here: until setResetPIN(false) or reset, every reset token
            // sends resetPass instead of posting BusSignatureTokenEvent.
            if (resetPIN) RemoteData.getInstance().resetPass();
            else post(new BusSignatureTokenEvent(response.getResponse().getAccessToken(), null));
        } else {
            // Failures post here even during a PIN reset, so reset failures also arrive as
            // BusSignatureTokenEvent.
            post(new BusSignatureTokenEvent(null, message(response)));
        }
    }

    public void tokenSignResponse(tokenSignatureResponse response) {
        // A failed refresh posts nothing and changes no state.
        if (!response.isSuccessful() || response.getResponse() == null) return;
        setAuthCode(response.getResponse().getAccessToken());
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        // With no stored AccessData, only the in-memory authCode changes.
        if (accessData != null) {
            accessData.setAccessToken(response.getResponse().getAccessToken());
            accessData.setRefreshToken(response.getResponse().getRefreshToken());
            RealmDataManager.getInstance().addAccessDataToRealm(accessData);
        }
    }

    public void revokeToken(revokeResponse response) {
        // Local account data is dropped only when the revoke succeeds.
        if (response.isSuccessful()) new AuthInterctor(null).resetAccountData();
    }

    /**
     * The server has ended the session: the local account data goes too.
     */
    public void logoutToken(LogoutResponse response) {
        // Runs whatever the response says.
        new AuthInterctor(null).resetAccountData();
    }

    public void customerMe(MeResponse response) {
        // person is required because saveProfile reads person.address.
        if (response.isSuccessful() && response.response != null && response.response.person != null) {
            saveProfile(response.response);
            post(new BusCustomerMe(null));
        } else {
            post(new BusCustomerMe(message(response)));
        }
    }

    public void customerMeUpdate(MeModifyResponse response) {
        // Stores nothing; only the result is posted.
        post(new BusCustomerMeModify(response.isSuccessful() ? null : message(response)));
    }

    public void myWallet(MyWalletResponse response) {
        if (response.isSuccessful() && response.response != null && response.response.wallet != null) {
            // Posted through String.valueOf, e.g. 150.0 gives "150.0", not the two-decimal form of
            // getBofonsFormater.
            double balance = response.response.wallet.primaryBalance;
            // The balance is stored before the event is posted.
            RealmDataManager.getInstance().updateWallet(balance);
            post(new BusMyWallet(String.valueOf(balance)));
        } else {
            // Failure posts BusCommonError, not BusMyWallet, so BusMyWallet subscribers see only
            // successes.
            post(new BusCommonError(message(response)));
        }
    }

    public void getCreatedOrder(createOrderResponse response) {
        // Success is marked by "OK"; the payload is passed on both paths and may be null.
        post(new BusCreateOrderEvent(response.isSuccessful() ? "OK" : message(response), response.response));
    }

    public void getNews(NewsResponse response) {
        if (response.isSuccessful()) {
            // A success without payload gives an empty list, so success events never carry null.
            List<NewsModel> list = response.response != null ? response.response : new ArrayList<>();
            initNews(list);
            post(new BusNewsEvent(list, null));
        } else {
            post(new BusNewsEvent(null, message(response)));
        }
    }

    public void getListCatalog(catalogListResponse response) {
        if (response.isSuccessful()) {
            List<CatalogModel> list = response.response != null ? response.response : new ArrayList<>();
            // One Realm lookup per model: a model is marked only when a stored entry exists and is
            // flagged. The list is posted but not cached here.
            for (CatalogModel model : list) {
                CatalogsRealm stored = RealmDataManager.getInstance().getCatalogById(model.id);
                model.isVishlist = stored != null && stored.isVishList();
            }
            post(new BusCatalogListEvent(list, null));
        } else {
            post(new BusCatalogListEvent(null, message(response)));
        }
    }

    public void getTransaction(transactionResponse response) {
        BusTransactionEvent event;
        if (response.isSuccessful()) {
            // Uses getResponse() where other handlers read the field; null becomes an empty list.
            List<NewsModel> list = response.getResponse() != null ? response.getResponse() : new ArrayList<>();
            // Only default-range answers replace halfYearTransactions; other ranges leave the last
            // one in place.
            if (isDefaultRange()) halfYearTransactions = list;
            event = new BusTransactionEvent(list, null);
        } else {
            event = new BusTransactionEvent(null, message(response));
        }
        event.ifTransactions = ifTransactions;
        post(event);
    }

    /**
     * Posts the error code: "0" when the SMS or mail with the code has been sent.
     */
    public void resetPassResponse(ResetPassResponse response) {
        // The error code is posted as it is, even on failure; message() is used only when the code
        // is null, so an empty code stays empty.
        post(new BusResetPass(response.getErrorCode() != null ? response.getErrorCode() : message(response)));
    }

    /**
     * Nothing to do: RemoteData posts the check's result itself.
     */
    public void debugCodeResponse(checkAuthCodeResponse response) {
    }

    public void trDetailsResponse(transactionDetailsResponse response) {
        if (response.isSuccessful() && response.response != null) post(new BusTrDetailsEvent(response.response, null));
        else post(new BusTrDetailsEvent(null, message(response)));
    }

    public void qrScan(QRScanResponse response) {
        if (response.isSuccessful()) {
            // The server's msg is posted unchanged and may be null or empty.
            post(new SuccessQRScan(response.getMsg()));
        } else {
            BusErrorQR error = new BusErrorQR();
            // BusErrorQR takes its message through a field, set before posting, so the sticky copy
            // is complete.
            error.message = message(response);
            post(error);
        }
    }

    /**
     * Partners are stored (with their places) before BusPartners is posted, in the server's order.
     * A partner keeps its stored logo while its image address is unchanged.
     */
    public void partners(PartnerResponse response) {
        if (!response.isSuccessful() || response.response == null) {
            // A null partner list counts as failure here, unlike getNews, which turns it into an
            // empty list.
            post(new BusPartners(null, message(response)));
            return;
        }
        List<Partner> list = response.response;
        // Sorted in place by Partner's own ordering, so the list built for Realm and the posted
        // list share one order.
        Collections.sort(list);
        List<PartnerRealm> realmList = new ArrayList<>();
        for (Partner partner : list) {
            PartnerRealm stored = RealmDataManager.getInstance().getPartner(partner.getId());
            // A fresh PartnerRealm for each partner, so nothing is carried over from stored except
            // the logo below.
            PartnerRealm partnerRealm = new PartnerRealm();
            partnerRealm.setPartnerID(partner.getId());
            partnerRealm.setName(partner.getName());
            partnerRealm.setImageURI(partner.getImage());
            // TextUtils.equals is null-safe, so two null addresses also keep the logo; a changed
            // address leaves the image unset.
            if (stored != null && TextUtils.equals(stored.getImageURI(), partner.getImage()))
                partnerRealm.setImage(stored.getImage());
            realmList.add(partnerRealm);
        }
        // The event is built here but handed to savePartners instead of being posted directly.
        RealmDataManager.getInstance().savePartners(realmList, new BusPartners(list, null));
    }

    public void partnersWithDetails(PartnerResponseWithDetails response) {
        // No payload check: a success may carry a null payload.
        if (response.isSuccessful()) post(new BusPaDetailsEvent(response.response, null));
        else post(new BusPaDetailsEvent(null, message(response)));
    }

    public void requestOTP(RegistrationOTPResponse response) {
        post(new BusRegistration(response.isSuccessful() ? "OK" : message(response)));
    }

    public void checkOTP(CheckOtpResponse response) {
        // OTP checks report through BusCommonError, with "OK" for success.
        post(new BusCommonError(response.isSuccessful() ? "OK" : message(response)));
    }

    public void registration(RegisterResponse response) {
        // A failed registration sends an empty card number, never null.
        if (response.isSuccessful() && response.response != null)
            post(new BusEndRegistration("OK", response.getCardNo()));
        else
            post(new BusEndRegistration(message(response), ""));
    }

    public void mobileKey(MobileKeyResponse response) {
        // Posted whatever the response holds; the response is not read.
        post(new BusMKeyResponseEvent());
    }
}
