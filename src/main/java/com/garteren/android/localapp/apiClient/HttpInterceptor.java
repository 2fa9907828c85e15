/*
 * OkHttp interceptor that rewrites JSON request bodies so their "context" object carries a device
 * id and the current OAuth token, and keeps the token fresh around each call. The token's expiry
 * time is static, shared by all instances and persisted to the default shared preferences. Before
 * a request it refreshes or resets the token when that time is near or unknown. After a
 * TOKEN_EXPIRED or NOT_AUTHORIZED reply it refreshes once and repeats the request. Token endpoint
 * calls skip both checks and only record the new expiry. Response bodies are read fully, logged
 * with secrets masked and long payloads shortened, and rebuilt from the string.
 */
package com.garteren.android.localapp.apiClient;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.instacart.library.truetime.TrueTime;
import com.garteren.android.localapp.LocalApp;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.apiClient.model.TokenResetResponse;
import com.garteren.android.localapp.apiClient.model.tokenSignatureResponse;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusLogoutEvent;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.utils.RandomString;
import com.logentries.logger.AndroidLogger;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpInterceptor implements Interceptor {
	@SuppressWarnings("unused")
	public static final String APPLICATION_JSON = "application/json";
	public static final String PARAM_OAUTH_TOKEN = "oauthToken";
	public static final String PARAM_CONTEXT = "context";
	public static final String PARAMD_EVICE_ID = "deviceId";
	public static final String TAG = HttpInterceptor.class
			.getSimpleName();
	public static final String TOKEN_EXPIRE_TIME = "TOKEN_EXPIRE_TIME";
	private static final MediaType DEFAULT_MEDIA_TYPE = MediaType
			.parse("application/json");
	private static final String PARAM_EXPIRES = "expires";
	private static final String PARAM_RESPONSE = "response";
	/**
	 * 100,000 ms (100 seconds): the token counts as outdated this long before its recorded expiry,
	 * so an expiry of 1,000,000 is outdated from 900,000 on.
	 */
	private static final int MARGIN = 100 * 1000;
	/**
	 * 300,000 ms; this lifetime is assumed when a response carries no expires value.
	 */
	private static final int FIVE_MINUTES = 1000 * 60 * 5;

	/**
	 * -1 means unknown, and any negative value makes isTokenOutdated true. Static and volatile, so
	 * every instance and thread sees one expiry time.
	 */
	private static volatile long tokenExpireTime = -1;

	/**
	 * Access data last read from Realm, shared by all instances; intercept reloads it on each call
	 * and after a refresh, and the logout thread also writes it.
	 */
	private static volatile AccessData accessData = null;
	private static int count;
	final File logFile = new File(
			LocalApp.getContext().getFilesDir(), "log.txt");
	private final Gson gson;


	/**
	 * Loads the persisted expiry only while the in-memory value is still -1 and an app context
	 * exists; otherwise it stays -1, and the first request refreshes the token.
	 */
	HttpInterceptor(Gson gson) {
		this.gson = gson;
		if (tokenExpireTime==-1){
			synchronized(HttpInterceptor.class) {
				if (LocalApp.getContext()!=null)
					tokenExpireTime = PreferenceManager.getDefaultSharedPreferences(LocalApp.getContext()).getLong(TOKEN_EXPIRE_TIME,-1);
			}
		}
	}

	/**
	 * The device id becomes cardNo + "_" + the app's unique id, e.g. "ANONYMOUS_" followed by that
	 * id when no card is stored.
	 */
	private RequestBody addDeviceId(RequestBody body, String cardNo) {
		String deviceID = LocalApp.getUniqueID();
		return addIdToContext(body, cardNo + "_" + deviceID);
	}

	/**
	 * Merges deviceId into the existing context object or a new one and keeps the original content
	 * type; a body that is not a JSON object yields null.
	 */
	private RequestBody addIdToContext(RequestBody body, String uniqueID) {
		final String stringbody = bodyToString(body);
		try {
			JSONObject jsonObject = new JSONObject(stringbody);
			JSONObject context;
			if (jsonObject.has(PARAM_CONTEXT))
				context = jsonObject.getJSONObject(PARAM_CONTEXT);
			else
				context = new JSONObject();
			context.put(PARAMD_EVICE_ID, uniqueID);
			jsonObject.put(PARAM_CONTEXT, context);

			return RequestBody.create(body.contentType(), jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;	}

	/**
	 * Serializes the body through an okio buffer as UTF-8. A null body gives "", and an
	 * IOException gives fixed text that later JSON parsing rejects.
	 */
	private String bodyToString(RequestBody request) {
		try {
			final Buffer buffer = new Buffer();
			if (request != null){
				request.writeTo(buffer);
				return buffer.readUtf8();
			}
			else return "";
		} catch (final IOException e) {
			return "did not work";
		}
	}

	/**
	 * Masks the top-level oauthCode and context.oauthToken with "***" in a copy meant for logs;
	 * text that is not a JSON object is returned unchanged.
	 */
	private String getBodyForLog(String body) {
		try {
			JSONObject jsonObject = new JSONObject(body);
			if (jsonObject.has("oauthCode"))
				jsonObject.put("oauthCode", "***");
			JSONObject context = jsonObject.optJSONObject(PARAM_CONTEXT);
			if (context != null && context.has(PARAM_OAUTH_TOKEN))
				context.put(PARAM_OAUTH_TOKEN, "***");
			return jsonObject.toString();
		} catch (JSONException e) {
			return body;
		}
	}

	/**
	 * Five-character random id; intercept upper-cases it and adds a space so the request and
	 * response log lines of one call can be matched.
	 */
	private synchronized String generateId() {
		RandomString generator = new RandomString(5, new SecureRandom());
		return generator.nextString();

	}

	/**
	 * Shortens the "response" field for the remote log. An array becomes "ARRAY OF [n]". Text over
	 * 400 chars is cut to 350, double quotes become single quotes and "..." is added, so 500 chars
	 * become 353. Any failure gives "".
	 */
	private synchronized String getContentForLog(String responseV) {
		try {
			JSONObject responseJson = new JSONObject(responseV);
			Object respData = responseJson.opt(PARAM_RESPONSE);
			if (respData != null) {
				String newDesc;
				if (respData instanceof JSONArray) {
					newDesc = "ARRAY OF [" + ((JSONArray) respData).length() + "]";
				} else {
					final String dataText = respData.toString();
					if (dataText.length() > 400) {
						String substring = dataText.substring(0, 350).replaceAll("\"", "'");
						newDesc = substring + "...";
					} else {
						newDesc = dataText;
					}
				}
					responseJson.put(PARAM_RESPONSE, newDesc);
				}
			return responseJson.toString();
		} catch (Exception e) {
			Log.d(TAG, " Exception ", e);
			return "";
		}
		}

	/**
	 * Prefers the stored access token and falls back to the DataManager auth code only when there
	 * is no access data.
	 */
	private synchronized String getCurrentToken(AccessData accessData) {
		return accessData != null?accessData.getAccessToken():DataManager.getInstance().getAuthCode();
	}

	/**
	 * Returns context.oauthToken, or "" when it is absent or the body is not a JSON object.
	 */
	private String getTokenFromRequest(RequestBody originalBody) {
		String token = "";
		final String body = bodyToString(originalBody);
		try {
			JSONObject jsonObject = new JSONObject(body);
			if (jsonObject.has(PARAM_CONTEXT)) {
				token = jsonObject.getJSONObject(PARAM_CONTEXT).optString(PARAM_OAUTH_TOKEN, "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return token;
	}

	/**
	 * A body is context-aware when it is non-empty and contains no "oauthCode" text anywhere. Only
	 * such bodies get the device id and token injected.
	 */
	private boolean isContextAware(RequestBody body) {
		final String bodyString = bodyToString(body);
		return !TextUtils.isEmpty(bodyString) && !bodyString.contains("oauthCode");
	}

	/**
	 * errorCode is trimmed before the comparison. An empty body or a missing errorCode throws, and
	 * intercept's catch then returns the response it already read.
	 */
	private synchronized boolean isTokenExpired(String responseBody) {
		final BaseResponse baseResponse = gson.fromJson(responseBody, BaseResponse.class);
		return "TOKEN_EXPIRED".equals(baseResponse.errorCode.trim()) || "NOT_AUTHORIZED".equals(baseResponse.errorCode.trim());

	}

	/**
	 * With TrueTime uninitialized, only a negative expiry counts as outdated. Otherwise, with
	 * expiry 500,000, outdated from 400,000 on.
	 */
	private synchronized boolean isTokenOutdated() {
		return tokenExpireTime < 0 || TrueTime.isInitialized() && (TrueTime.now().getTime() >= tokenExpireTime - MARGIN);
	}

	/**
	 * Matched by substring anywhere in the full URL, query included.
	 */
	private synchronized boolean isTokenUpdateRequest(Request request) {
		final String requestUrl = request.url().toString();
		return requestUrl.contains("api/oauth/token");
	}

	/**
	 * Runs on a new thread and returns at once, so the caller goes on before the account reset and
	 * the sticky BusLogoutEvent happen.
	 */
	private synchronized void logout() {

		AuthInterctor authInterctor = new AuthInterctor(null);

		Thread thread = new Thread(() -> {
			accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
			authInterctor.resetAccountData();
			EventBus.getDefault().postSticky(new BusLogoutEvent());
		});
		thread.start();
	}

	/**
	 * Sets and persists -1, so the next non-token request refreshes the token first.
	 */
	public static synchronized void outDateToken() {
		setTokenExpireTime(-1);
		Log.d(TAG, "TOKEN have been outdated!!!");
	}

	/**
	 * Sets context.oauthToken, creating context when missing; a body that is not a JSON object
	 * gives null.
	 */
	private RequestBody processApplicationJsonRequestBody(RequestBody originalBody, String token) {
		final String body = bodyToString(originalBody);
		try {
			JSONObject jsonObject = new JSONObject(body);
			JSONObject context;
			if (jsonObject.has(PARAM_CONTEXT))
				context = jsonObject.getJSONObject(PARAM_CONTEXT);
			else
				context = new JSONObject();
			context.put(PARAM_OAUTH_TOKEN, token);
			jsonObject.put(PARAM_CONTEXT, context);

			return RequestBody.create(originalBody.contentType(), jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Handles token endpoint calls with the same body rewriting but without the outdated check,
	 * expiry check or retry. Only the errorCode/msg summary is logged, and the expiry is then
	 * taken from the reply.
	 */
	private synchronized Response processTokenUpdate(Request original,
	                                                 Chain chain, String rID, String cardNo) throws IOException {
		RequestBody originalBody = original.body();
		Request request = original;

		Request.Builder requestBuilder = original.newBuilder();
		requestBuilder.header("Content-Type", "application/json").method(original.method(), originalBody);

		String tokenFromRequest = getTokenFromRequest(originalBody);

		String newToken = getCurrentToken(accessData);

		if (isContextAware(originalBody)) {
			originalBody = addDeviceId(originalBody,cardNo);

			// The token is replaced only when a current token exists and differs from the one the
			// body already carries.
			if (!TextUtils.isEmpty(newToken) && !newToken.equals(tokenFromRequest))
				request = requestBuilder.method(original.method(), updateToken(originalBody, accessData)).build();
			else
				request = requestBuilder.method(original.method(), originalBody).build();
		} else
			request = requestBuilder.build();

		String requestBody = getBodyForLog(bodyToString(request.body()));

		AndroidLogger.getInstance().log(cardNo + " \u27a1\ufe0f " + rID + request.url().toString().replace("https://service.localapp.example", "") + " " + requestBody);
		Log.d(TAG, "request "+ request.url().toString() + " " + requestBody);

		Response response = chain.proceed(request);

		String json = "";
		// Reading consumes the body stream, so the response is rebuilt below from the string.
		if (response.body() != null)
			json = readFromStream(response.body().charStream());

		String logJson = getErrorDescription(json);
		AndroidLogger.getInstance().log(cardNo + " \u2b05\ufe0f  " + rID + request.url().toString().replace("https://service.localapp.example", "") + "\n" + logJson);

		Log.d(TAG, cardNo + " \u2b05\ufe0f response: " + request.url().toString() + "\n" + logJson);

		MediaType contentType = response.body() != null ? response.body().contentType() : DEFAULT_MEDIA_TYPE;
		// Uses response.expires when present, otherwise now plus five minutes.
		updateExpireTime(json);
		return response.newBuilder().body(ResponseBody.create(contentType, json)).build();
	}

	/**
	 * Appends "\r\n" after every line, so a non-empty result always ends with it and the original
	 * line endings are replaced. The reader is closed by try-with-resources.
	 */
	private static String readFromStream(Reader resultStream) throws IOException {
		StringBuilder resultSB = new StringBuilder();

		try (BufferedReader br = new BufferedReader(resultStream)) {
			String line;
			while ((line = br.readLine()) != null) {
				resultSB.append(line);
				resultSB.append("\r\n");
			}

		}
		return resultSB.toString();
	}

	/**
	 * Runs the refresh call synchronously on the calling thread. It returns true only for a
	 * non-null body whose errorCode is "0". On success the new tokens go to DataManager, the given
	 * AccessData and Realm, then the expiry is set. A failure while storing is only logged, and
	 * true is still returned.
	 */
	private synchronized boolean refreshToken(AccessData accessData) throws IOException {
		Log.w(TAG, "refreshToken");
		tokenSignatureResponse body;
		final boolean result;

		body = (tokenSignatureResponse) RemoteData.getInstance().getRefreshTokenCall(accessData).execute().body();
		result = body != null && body.isSuccessful();
		if (result) {
			try {
				Log.w(TAG, "NEW TOKEN received, Card= " + accessData.getCardNumber());
				DataManager.getInstance().setAuthCode(body.getResponse().getAccessToken());
				accessData.setAccessToken(body.getResponse().getAccessToken());
				accessData.setRefreshToken(body.getResponse().getRefreshToken());
				accessData.setCardNumber(accessData.getCardNumber());
				RealmDataManager.getInstance().addAccessDataToRealm(accessData);
				// A non-numeric expires throws here, after the tokens are already saved, and the
				// old expiry stays.
				setTokenExpireTime(Long.valueOf(body.getResponse().getExpires()));
			} catch (Exception e) {
				Log.d(TAG, " Exception ", e);
			}
		}
		return result;
	}

	/**
	 * Used when no access data exists. It gets a token without a refresh token, stores it as the
	 * auth code, and copies it into the Realm record if one has appeared since.
	 */
	private synchronized boolean resetToken() throws IOException {
		Log.w(TAG, "resetToken");
		TokenResetResponse body;
		final boolean result;

		body = (TokenResetResponse) RemoteData.getInstance().getResetTokenCall().execute().body();
		result = body != null && body.isSuccessful();
		if (result) {
			DataManager.getInstance().setAuthCode(body.getResponse().getAccessToken());
			AccessData cardAccessData = RealmDataManager.getInstance().getAccessDataFromRealm();
			if (cardAccessData != null) {
				Log.w(TAG, "NEW TOKEN received, Card= " + cardAccessData.getCardNumber());
				cardAccessData.setAccessToken(body.getResponse().getAccessToken());
				cardAccessData.setRefreshToken(body.getResponse().getRefreshToken());
				RealmDataManager.getInstance().addAccessDataToRealm(cardAccessData);
			} else {
				Log.w(TAG, "NEW TOKEN received");
			}
			DataManager.getInstance().setAuthCode(body.getResponse().getAccessToken());
			try {
				// Only the expiry parse is guarded; the tokens above are already stored if it
				// fails.
				setTokenExpireTime(Long.valueOf(body.getResponse().getExpires()));
			} catch (Exception e) {
				Log.d(TAG, " Exception ", e);
			}

		}
		return result;
	}

	/**
	 * Updates the static value and commits it synchronously, so the expiry survives a restart;
	 * with no app context only memory changes.
	 */
	private static synchronized void setTokenExpireTime(long value) {
		tokenExpireTime = value;
		if (LocalApp.getContext()!=null){
			SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(LocalApp.getContext());
			defaultSharedPreferences.edit()
					.putLong(TOKEN_EXPIRE_TIME,value).commit();
		}
	}

	/**
	 * Sets errorCode to "-1" and msg to "", keeping other fields; text that is not a JSON object
	 * is returned unchanged.
	 */
	private synchronized String suppressError(String newBody) {
		try {
			JSONObject  jsonObject = new JSONObject(newBody);
			jsonObject.put("errorCode", "-1");
			jsonObject.put("msg", "");
			return jsonObject.toString();
		} catch (JSONException e) {
			Log.d(TAG, " Exception ", e);
			return newBody;
		}
	}

	/**
	 * With no response.expires, the expiry becomes now plus 300,000 ms, using TrueTime if
	 * initialized, else the device clock: now 1,000,000 gives 1,300,000. A body that is not JSON
	 * is only logged, and the expiry stays.
	 */
	private synchronized void updateExpireTime(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			final JSONObject response = jsonObject.optJSONObject(PARAM_RESPONSE);
			Long expires = null;
			if (response != null && response.has(PARAM_EXPIRES))
				expires = response.optLong(PARAM_EXPIRES);
			if (expires != null)
				setTokenExpireTime(expires);
			else
				setTokenExpireTime(  (TrueTime.isInitialized()?TrueTime.now().getTime():new Date().getTime()) + FIVE_MINUTES);
		} catch (Exception e) {
			Log.d(TAG,  " Exception ", e);
		}
	}

	/**
	 * Injects the token chosen by getCurrentToken for this access data.
	 */
	private RequestBody updateToken(RequestBody originalBody, AccessData accessData) {
		return processApplicationJsonRequestBody(originalBody, getCurrentToken(accessData));
	}

	/**
	 * Injects the given token as is.
	 */
	private RequestBody updateToken(RequestBody originalBody, String newToken) {
		return processApplicationJsonRequestBody(originalBody, newToken);
	}


	private void writeLog(String data) {
		try {
			// FileWriter without the append flag truncates the file, so it holds only the latest
			// data.
			FileWriter logWriter = new FileWriter(logFile);
			logWriter.append(data);
			logWriter.flush();
			logWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an error description from the errorCode and msg fields of a JSON string.
	 *
	 * @param result json string
	 * @return error description, empty if none was found
	 */
	protected String getErrorDescription(String result) {
		// E.g. {"errorCode":"5","msg":"x"} gives "errorCode: 5 msg: x"; with only msg it gives "
		// msg: x".
		String description = "";
		final JSONObject object;
		try {
			object = new JSONObject(result);
			if (object.has("errorCode"))
				description = "errorCode: " + object.getString("errorCode");
			if (object.has("msg"))
				description += " msg: " + object.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return description;
	}

	/**
	 * Token endpoint calls go to processTokenUpdate. Other calls may refresh an outdated token
	 * under the class lock, then have the device id and current token injected and are sent. If
	 * the reply says the token expired, one refresh and a single repeat happen. A failed refresh
	 * triggers logout and returns the reply with its error suppressed.
	 */
	@NotNull
	@Override
	public Response intercept(@NonNull Chain chain) throws IOException {

		String rID;
		Request original;

		rID = generateId();
		original = chain.request();
		rID = rID.toUpperCase() + " ";
		// latest built request; it is sent as is if processing fails before a response is read
		Request request = original;
		// Kept outside the try so the catch can return an already read response instead of sending
		// again.
		Response received = null;
		String receivedJson = "";
			count++;
		try {
			final RealmDataManager realmDataManager = RealmDataManager.getInstance();
			accessData = realmDataManager.getAccessDataFromRealm();
			String cardNo = "ANONYMOUS";
			if (null!=accessData)
				cardNo  = accessData.getCardNumber();
			Log.d(TAG, "intercept ="+cardNo);
			if (!isTokenUpdateRequest(original)) {
				Log.d(TAG, "INCOME " + original.url().toString() );
				// The class lock makes concurrent requests wait, so one of them refreshes and the
				// rest reload the new access data afterwards.
				synchronized (HttpInterceptor.class) {
					if (isTokenOutdated()) {
						AndroidLogger.getInstance().log(cardNo + "TOKEN OUTDATED! REFRESHING for " + original.url().toString().replace("https://service.localapp.example", "") +" "+getBodyForLog(bodyToString(original.body())));
						Log.d(TAG, "TOKEN OUTDATED! REFRESHING for " + original.url().toString()+" "+getBodyForLog(bodyToString(original.body())));
						// Access data holds a refresh token, so it is refreshed; without it the
						// token is reset.
						boolean result = accessData == null ? resetToken() : refreshToken(accessData);
						if (!result) {
							// The request still goes out after logout starts, with whatever token
							// is left.
							logout();
						}
					}
					accessData = realmDataManager.getAccessDataFromRealm();
				}

				RequestBody originalBody = original.body();

				Request.Builder requestBuilder = original.newBuilder();
				requestBuilder.header("Content-Type", "application/json").method(original.method(), originalBody);

				// Captured before rewriting; it is compared later to see whether another request
				// already refreshed the token.
				String tokenFromRequest = getTokenFromRequest(originalBody);

				String newToken = getCurrentToken(accessData);

				if (isContextAware(originalBody)) {
					originalBody = addDeviceId(originalBody, cardNo);

					if (!TextUtils.isEmpty(newToken) && !newToken.equals(tokenFromRequest)) {
						newToken = getCurrentToken(accessData);
						Log.w(TAG, "UPDATE TOKEN FOR request " + original.url().toString());
						originalBody = updateToken(originalBody, newToken);
					}

					request = requestBuilder.method(original.method(), originalBody).build();
				} else
					request = requestBuilder.build();

				String requestBody = getBodyForLog(bodyToString(request.body()));

				AndroidLogger.getInstance().log(cardNo + " \u27a1\ufe0f " + rID + request.url().toString().replace("https://service.localapp.example", "") + " " + requestBody);
				Log.d(TAG, "request proceed"+ request.url().toString() + " " + requestBody);

				Response response = chain.proceed(request);

				String json = "";
				if (response.body() != null)
					json = readFromStream(response.body().charStream());
				received = response;
				receivedJson = json;

				String logJson = getContentForLog(json);
				AndroidLogger.getInstance().log(cardNo + " \u2b05\ufe0f  " + rID + request.url().toString().replace("https://service.localapp.example", "") + "\n" + logJson);

				Log.d(TAG, cardNo + " \u2b05\ufe0f response: " + request.url().toString() + "\n" + json);

				// The request was sent with the refreshed token when needed, so an expired reply
				// here means the server rejected it anyway.
				if (isTokenExpired(json)) {
					AndroidLogger.getInstance().log(cardNo + " \ud83d\udd34 Token expired " + request.url().toString().replace("https://service.localapp.example", ""));
					Log.d(TAG, "NOT AUTHORIZED " + request.url().toString());
					String newToken1;

					synchronized (HttpInterceptor.class) {
						Log.d(TAG, "SUNCH  SECTION ENTER " + request.url().toString());
						Log.d(TAG, "THREAD ID " + Thread.currentThread().getId());
						if (null != accessData) {
							newToken1 = getCurrentToken(accessData);
							boolean token ;
							// Refresh only when the token sent is still the stored one. If they
							// differ, another request already refreshed it, so the retry just uses
							// the stored token.
							if (newToken1 != null && newToken1.equals(tokenFromRequest)) {

								AndroidLogger.getInstance().log(cardNo + " \u26a0\ufe0f REFRESH TOKEN " + request.url().toString().replace("https://service.localapp.example", ""));
								Log.d(TAG, "REFRESH TOKEN " + request.url().toString());
								token = refreshToken(accessData);
								if (!token) {
									AndroidLogger.getInstance().log("LOGOUT " + request.url().toString().replace("https://service.localapp.example", ""));
									Log.d(TAG, "LOGOUT " + request.url().toString());
									logout();
									MediaType contentType = response.body() != null ? response.body().contentType() : DEFAULT_MEDIA_TYPE;
									// The caller gets the original reply with errorCode "-1" and
									// an empty msg.
									json = suppressError(json);

									Log.d(TAG, "SUNCH  SECTION OUT " + request.url().toString());
									return response.newBuilder().body(ResponseBody.create(contentType, json)).build();
								} else
									accessData = realmDataManager.getAccessDataFromRealm();
							}
							newToken1 = getCurrentToken(accessData);
							if (null!=newToken1){
								// originalBody already holds the device id here, so only the token
								// changes. The repeat's response is returned unread and is not
								// checked again.
								request = requestBuilder.method(original.method(), updateToken(originalBody, accessData)).build();

								Log.d(TAG, "SUNCH  SECTION OUT " + request.url().toString());
								AndroidLogger.getInstance().log(cardNo + " \u27a1\ufe0f \ufe0f REPEAT REQUEST " + rID + request.url().toString().replace("https://service.localapp.example", ""));
								return chain.proceed(request);
							}
						}
						else {
							newToken1 = getCurrentToken(accessData);
							boolean token;
							// An empty stored token also triggers a reset, not only a match with
							// the token sent.
							if (TextUtils.isEmpty(newToken1) || newToken1.equals(tokenFromRequest)) {

								AndroidLogger.getInstance().log(cardNo + " \u26a0\ufe0f REFRESH TOKEN " + request.url().toString().replace("https://service.localapp.example", ""));
								Log.d(TAG, "REFRESH TOKEN " + request.url().toString());
								token = resetToken();
								if (!token) {
									AndroidLogger.getInstance().log("LOGOUT " + request.url().toString());
									Log.d(TAG, "LOGOUT " + request.url().toString());
									logout();
									MediaType contentType = response.body() != null ? response.body().contentType() : DEFAULT_MEDIA_TYPE;
									json = suppressError(json);

									Log.d(TAG, "SUNCH  SECTION OUT " + request.url().toString());
									return response.newBuilder().body(ResponseBody.create(contentType, json)).build();
								} else
									accessData = realmDataManager.getAccessDataFromRealm();
							}
							// Without access data the retry token comes straight from the
							// DataManager auth code.
							newToken1 = DataManager.getInstance().getAuthCode();
							if (!TextUtils.isEmpty(newToken1)){
								request = requestBuilder.method(original.method(), updateToken(originalBody, newToken1)).build();

								Log.d(TAG, "SUNCH  SECTION OUT " + request.url().toString());
								AndroidLogger.getInstance().log(cardNo + " \u27a1\ufe0f \ufe0f REPEAT REQUEST " + request.url().toString().replace("https://service.localapp.example", ""));
								return chain.proceed(request);
							}
						}

					}
				}
				AndroidLogger.getInstance().log(cardNo + " PROCESSED " + request.url().toString().replace("https://service.localapp.example", ""));
				Log.d(TAG, "request PROCESSED "+ request.url().toString() );

				// Rebuilt from the read string because the original body stream is consumed.
				MediaType contentType = response.body() != null ? response.body().contentType() : DEFAULT_MEDIA_TYPE;

				return response.newBuilder().body(ResponseBody.create(contentType, json)).build();
			} else {
				return processTokenUpdate(original,chain, rID, cardNo);
			}

		} catch (Exception e) {
			AndroidLogger.getInstance().log(" Exception " + request.url().toString()+ "\n" +e.getMessage());
			Log.d(TAG, " Exception " + request.url().toString() + "\n" +e.getMessage());
			// If the reply was already read, it is returned from the saved string instead of being
			// sent again.
			if (received != null) {
				MediaType contentType = received.body() != null ? received.body().contentType() : DEFAULT_MEDIA_TYPE;
				return received.newBuilder().body(ResponseBody.create(contentType, receivedJson)).build();
			}
		}
		// Reached only when an exception came before a reply was read; the last built request, or
		// the original, is sent.
		return chain.proceed(request);
	}


}
