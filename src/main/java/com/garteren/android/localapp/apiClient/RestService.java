/*
 * Declares, as a Retrofit interface, every HTTP call the app makes, each method tying one POST
 * path to a request model sent as the body and a model the reply is parsed into. No method
 * declares headers, so the language and OAuth token travel inside the body, in the Context object
 * most request classes carry. Calling a method sends nothing: it returns a Call that runs only
 * when the caller executes or enqueues it, and a Call runs once unless cloned. Relative paths
 * resolve against the base URL of the Retrofit instance built from this interface. The last four
 * methods post form fields instead of a model body and hand back the raw reply.
 */
package com.garteren.android.localapp.apiClient;

import com.garteren.android.localapp.activity.badge.adapter.model.NewSurveyRequest;
import com.garteren.android.localapp.apiClient.model.AwardRequest;
import com.garteren.android.localapp.apiClient.model.AwardResponse;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.apiClient.model.CardsByMobileRequest;
import com.garteren.android.localapp.apiClient.model.CardsByMobileResponse;
import com.garteren.android.localapp.apiClient.model.CheckOtpRequest;
import com.garteren.android.localapp.apiClient.model.CheckOtpResponse;
import com.garteren.android.localapp.apiClient.model.FCMTokenRegisterRequest;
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
import com.garteren.android.localapp.apiClient.model.badge_request.GetSurveyIdRequest;
import com.garteren.android.localapp.apiClient.model.badge_request.GetSurveyIdResponse;
import com.garteren.android.localapp.apiClient.model.catalogListRequest;
import com.garteren.android.localapp.apiClient.model.catalogListResponse;
import com.garteren.android.localapp.apiClient.model.checkAuthCodeRequest;
import com.garteren.android.localapp.apiClient.model.checkAuthCodeResponse;
import com.garteren.android.localapp.apiClient.model.createOrderRequest;
import com.garteren.android.localapp.apiClient.model.createOrderResponse;
import com.garteren.android.localapp.apiClient.model.partners.GetPartnersRequest;
import com.garteren.android.localapp.apiClient.model.partners.GetPartnersResponse;
import com.garteren.android.localapp.apiClient.model.partners.PartnerRequestWithDetails;
import com.garteren.android.localapp.apiClient.model.partners.PartnerResponseWithDetails;
import com.garteren.android.localapp.apiClient.model.revokeRequest;
import com.garteren.android.localapp.apiClient.model.revokeResponse;
import com.garteren.android.localapp.apiClient.model.survey.SurveyFindRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyFindResponse;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetResponse;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionResponse;
import com.garteren.android.localapp.apiClient.model.tokenSignatureRequest;
import com.garteren.android.localapp.apiClient.model.tokenSignatureResponse;
import com.garteren.android.localapp.apiClient.model.transaction.GeneralResponse;
import com.garteren.android.localapp.apiClient.model.transaction.transactionDetailsRequest;
import com.garteren.android.localapp.apiClient.model.transaction.transactionDetailsResponse;
import com.garteren.android.localapp.apiClient.model.transactionResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation when create is called with this interface. Several paths
 * are declared by more than one method, each with its own request and response classes. The same
 * server reply is therefore parsed into whichever response class the called method names.
 */
public interface RestService {

    /**
     * A reply with a non-2xx status leaves body() null and puts the payload in errorBody(), so
     * callers check both. Only transport failures reach onFailure or throw from execute.
     */
    @POST("api/cwp/customer/register")
    public Call<RegisterResponse> registration(@Body RegisterRequest registerRequest);

    /**
     * The oauth token path is shared with tokenSignature and tokenForReset. The request class
     * passed decides which body fields are sent, and TokenResponse is the parsing target only
     * here.
     */
    @POST("api/oauth/token")
    public Call<TokenResponse> registrationToken(@Body TokenRequest tokenRequest);

    /**
     * Credentials travel as the string fields of LoginRequest. The reply's payload is then read
     * through LoginResponse.getResponse().
     */
    @POST("api/oauth/login")
    public Call<LoginResponse> registrationLogin(@Body LoginRequest loginRequest);

    /**
     * LogoutRequest holds nothing but a Context, so the token the server ends is the one inside
     * that Context.
     */
    @POST("api/oauth/logout")
    public Call<LogoutResponse> logoutToken(@Body LogoutRequest logoutRequest);
    //card
    @POST("api/oauth/cardsByMobile")
    public Call<CardsByMobileResponse> getCardsByMobileResponse(@Body CardsByMobileRequest getCardsByMobileResponse);

    //customer
    @POST("api/cwp/customer/me")
    Call<MeResponse> customerMe(@Body MeRequest meRequest);

    /**
     * The reply holds only the code, message and validation fields, with no profile data. The
     * updated profile has to be read again through customerMe.
     */
    @POST("api/cwp/customer/modify")
    Call<MeModifyResponse> customerMeModify(@Body ProfileModifyRequest profileModifyRequest);

    /**
     * The wallet content arrives in the public field MyWalletResponse.response.
     */
    @POST("api/cwp/customer/myWallet")
    Call<MyWalletResponse> myWallet(@Body MyWalletRequest MyWalletRequest);

    /**
     * The body sends one boolean key, which is false when the caller never set it.
     */
    @POST("api/cwp/customer/setMobileDeviceKey")
    Call<MobileKeyResponse> mobileKey(@Body MobileKeyRequest mobileKeyRequest);

    /**
     * This method shares its path and response type with requestPhone. Only the request class
     * differs, so the body shape decides what the server receives.
     */
    @POST("api/cwp/customer/requestOTP")
    public Call<RegistrationOTPResponse> requestOTP(@Body RegistrationOTPRequest registrationOTPRequest);

    /**
     * This method posts to the same OTP path as requestOTP, but with a RegistrationPhoneRequest
     * body.
     */
    @POST("api/cwp/customer/requestOTP")
    public Call<RegistrationOTPResponse> requestPhone(@Body RegistrationPhoneRequest registrationPhoneRequest);

    /**
     * The body carries the entered authCode together with the person and the Context. The reply is
     * parsed as CheckOtpResponse.
     */
    @POST("api/cwp/customer/checkOTP")
    public Call<CheckOtpResponse> checkOtpRequest(@Body CheckOtpRequest checkOtpRequest);

    //catalog
    @POST("api/cwp/award/find")
    Call<catalogListResponse> getListCatalog(@Body catalogListRequest catalogListRequest);

    //place
    @POST("api/cwp/place/partners")
    public Call<PartnerResponse> qrScan(@Body PartnerRequest partnerRequest);

    //place
    @POST("api/cwp/place/partners")
    public Call<PartnerResponseWithDetails> qrScan(@Body PartnerRequestWithDetails storeRequest);


    /**
     * Three overloads are named qrScan, and Java chooses among them by the static type of the
     * argument. Only this QRScanRequest overload posts to the remote-token path; the
     * PartnerRequest and PartnerRequestWithDetails overloads post to the partner path.
     */
    @POST("api/cwp/common/addRemoteToken")
    public Call<QRScanResponse> qrScan(@Body QRScanRequest qrScanRequest);
    //order
    @POST("api/cwp/order/create")
    public Call<createOrderResponse> createOrder(@Body createOrderRequest createOrderRequest);

    //award/get
    @POST("api/cwp/award/get")
    public Call<AwardResponse> getAward(@Body AwardRequest awardRequest);
//offer
    @POST("api/cwp/offer/find")
    public Call<NewsResponse> getNews(@Body NewsRequest newsRequest);
    //tx
    @POST("api/cwp/tx/find")
    public Call<transactionResponse> getTransaction(@Body TransactionRequest transRequest);
    /**
     * This call returns the detail of one transaction. getTransaction above returns a list from
     * the tx find path, and its reply is parsed into a different class.
     */
    @POST("api/cwp/tx/get")
    Call<transactionDetailsResponse> getDetailsTransaction(@Body transactionDetailsRequest transDetailsRequest);
    //debug
    @POST("api/cwp/common/checkAuthCode")
    Call<checkAuthCodeResponse> debugCode(@Body checkAuthCodeRequest checkAuthCodeRequest);

    //signature
    @POST("api/oauth/token")
    Call<tokenSignatureResponse> tokenSignature (@Body tokenSignatureRequest signature);
    //token_reset
    @POST("api/cwp/customer/resetPassRequest")
    public Call<ResetPassResponse>resetPass(@Body ResetPassRequest resetPassRequest);

    /**
     * This is the third method on the oauth token path, taking a TokenResetRequest and parsing
     * TokenResetResponse. resetPass above posts to a separate customer path.
     */
    @POST("api/oauth/token")
    Call<TokenResetResponse> tokenForReset (@Body TokenResetRequest tokenResetRequest);

    /**
     * The body is a revokeRequest and the reply is parsed as revokeResponse. This path is separate
     * from both logoutToken and signout.
     */
    @POST("api/oauth/revoke")
    public Call<revokeResponse> revokeToken(@Body revokeRequest revokeRequest);

    //signout
    @POST("api/cwp/customer/signout")
    Call<GeneralResponse> signout(@Body SignoutRequest SignoutRequest);

    //Survey
    @POST("api/cwp/survey/placeSurvey")
    Call<GetSurveyIdResponse> getSurveyId(@Body GetSurveyIdRequest getIdRequest);

    /**
     * getSurvey posts to the survey get path. getSurveyId above reads from the placeSurvey path
     * instead.
     */
    @POST("api/cwp/survey/get")
    Call<SurveyGetResponse> getSurvey(@Body SurveyGetRequest getSurveyRequest);
    //survey find
    @POST("api/cwp/survey/find")
    public Call<SurveyFindResponse> findSurvey(@Body SurveyFindRequest findRequest);

    /**
     * storeQuestion and sendQuestion post to the same question path with different body classes,
     * and both parse SurveyQuestionResponse.
     */
    @POST("api/cwp/survey/question")
    Call<SurveyQuestionResponse> storeQuestion(@Body SurveyQuestionRequest questionRequest);
    //survey question
    @POST("api/cwp/survey/question")
    public Call<SurveyQuestionResponse> sendQuestion(@Body NewSurveyRequest questionRequest);

    /**
     * The partner path is used by this method and by two qrScan overloads. Here the request and
     * response types come from the partners package.
     */
    @POST("api/cwp/place/partners")
    public Call<GetPartnersResponse> getPartners(@Body GetPartnersRequest getPartnersRequest);

    /**
     * Unlike the other paths, this one begins with a slash. Retrofit therefore resolves it against
     * the host root and drops any path segment of the base URL.
     */
    @POST("/api/cwp/message/markPushMessageAsRead")
    public Call<BaseResponse> markPushRequest(@Body MarkPushRequest markPushRequest);

    //fcm
    @POST("api/cwp/customer/setSocialKey")
    Call<BaseResponse> setSocialKey(@Body FCMTokenRegisterRequest notifyRequest);

    /**
     * Each String argument is sent as one name=value pair under the field name in its annotation,
     * encoded as application/x-www-form-urlencoded, and a null argument is left out. The reply
     * comes back unparsed as an OkHttp ResponseBody, which the caller must close.
     */
    @FormUrlEncoded
    @POST("forms/u/0/d/e/1FAIpQLSdDL2xIDlf71BNmIteWi7T29Jd7iIIz60pGnLwaQk0NCtfuvw/formResponse")
    Call<ResponseBody> googleDocFCM(@Field("entry.818516375") String resetCount,
                                    @Field("entry.913982537") String key,
                                    @Field("entry.1572487372") String serialCode,
                                    @Field("entry.798322635") String resetPush,
                                    @Field("entry.52253551") String result);


    /**
     * Two methods share the name googleDoc, and Java tells them apart by parameter count: eight
     * here, six below. They post to different form paths.
     */
    @FormUrlEncoded
    @POST("forms/u/0/d/e/1FAIpQLSepK6pYzz7A_evfLKUUhdf6aSlv081FhlMvPOQAeZdz_AJZeA/formResponse")
    public Call<ResponseBody> googleDoc(@Field("entry.1261240641") String partnerInfo,
                                        @Field("entry.1021228836") String showInfo,
                                        @Field("entry.868339148") String appVer,
                                        @Field("entry.1516997088") String PayResult,
                                        @Field("entry.878722754") String OfferAccept,
                                        @Field("entry.1328649990") String answerGAT,
                                        @Field("entry.895657254") String answerAWT,
                                        @Field("entry.1522416589") String language);

    /**
     * Every value is a String, so counts such as testsQty and testsFails must be turned into text
     * by the caller before this call.
     */
    @FormUrlEncoded
    @POST("forms/d/e/1FAIpQLSc7f0oqb2wGHmAk8RqM1j5lawNyjlM-Ou29J6WJfbOariumJA/formResponse")
    public Call<ResponseBody> googleDoc(@Field("entry.1724253575") String moduleName,
                                        @Field("entry.1525934892") String methodName,
                                        @Field("entry.1704547260") String versionName,
                                        @Field("entry.823548300") String testsQty,
                                        @Field("entry.458462474") String testsFails,
                                        @Field("entry.999301653") String errorsMessages);

    //easy pay statistics
    @FormUrlEncoded
    @POST("forms/d/e/1FAIpQLSeSxSGUJS3J2TDifvmSf5vwZymjYNvXILsJnxRuAIJqOnhIDA/formResponse")
    public Call<ResponseBody> googleDocEasyPay(@Field("entry.699098694") String unitInfo,
                                               @Field("entry.1939464186") String successfulPayments,
                                               @Field("entry.2128319014") String unsuccessfulPayments,
                                               @Field("entry.1142507304") String duplicatePayments,
                                               @Field("entry.2073319374") String successfulRegistrations);


}
