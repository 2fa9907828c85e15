/*
 * Runs the survey screen's three network calls through the shared RemoteData service and routes
 * each result to the attached SurveyView. Each call is enqueued asynchronously, so its result
 * arrives in a Retrofit callback after the method has returned. The view field is the only shared
 * state. onAttach must run before a call for its result to be shown, and every callback checks for
 * null so that a response arriving after onDetach is dropped. Transport failures are mapped the
 * same way in all three calls, to a string resource for showError.
 */
package com.garteren.android.localapp.activity.survey;

import android.util.Log;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.Context;
import com.garteren.android.localapp.apiClient.model.badge_request.GetSurveyIdRequest;
import com.garteren.android.localapp.apiClient.model.badge_request.GetSurveyIdResponse;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyGetResponse;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionRequest;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionResponse;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterImpl implements Presenter {
    /**
     * Set by onAttach and cleared by onDetach. Callbacks read it when the response arrives, not
     * when the call is made, so detaching while a request is in flight suppresses its result.
     */
    SurveyView view;

    @Override
    public void getSurveyId(String surveyId) {
        // The request carries the context held by the RemoteData singleton together with the given
        // id.
        RemoteData remote = RemoteData.getInstance();
        Context ctx = remote.getContext();
        GetSurveyIdRequest request = new GetSurveyIdRequest(ctx, surveyId);
        remote.getService().getSurveyId(request).enqueue(new Callback<GetSurveyIdResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetSurveyIdResponse> call, @NonNull Response<GetSurveyIdResponse> response) {
                GetSurveyIdResponse body = response.body();
                // On HTTP success the body's inner response decides the outcome. If it is present,
                // its survey id goes to the view; if it is absent, the view is asked to show its
                // survey-id-unavailable dialog.
                if (response.isSuccessful()) {
                    if (view == null) {
                        return;
                    }
                    if (body.getResponse() != null) {
                        view.getSurveyIdSuccess(body.getResponse().getSurveyId());
                    }
                    else{
                        Log.d("rrrrrrr", "tttttttttt");
                        view.showDialogIfSurveyIdNotAvailable();
                    }

                } else {
                    if (view == null) {
                        return;
                    }
                    // On HTTP failure a parsed body's message is shown; without a body the same
                    // unavailable dialog is used as for an empty success.
                    if (body != null) {
                        view.showError(body.getMsg());
                    } else {
                        Log.d("ssssss", "ddddddd");
                        view.showDialogIfSurveyIdNotAvailable();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetSurveyIdResponse> call, @NonNull Throwable t) {
                // Picks a string resource by exception type: UnknownHostException gives
                // no_internet_connection, SocketTimeoutException gives timeout, and any other
                // throwable gives the generic failure message.
                int error;
                if (t instanceof UnknownHostException) {
                    error = R.string.no_internet_connection;
                } else if (t instanceof SocketTimeoutException) {
                    error = R.string.timeout;
                } else {
                    error = R.string.error_fail_message;
                }
                if (view != null)
                    view.showError(error);
            }
        });
    }

    @Override
    public void loadSurvey(String surveyId, String surveyTitle, String surveyImage) {
        RemoteData remote = RemoteData.getInstance();
        Context ctx = remote.getContext();
        SurveyGetRequest request = new SurveyGetRequest(ctx, surveyId);
        remote.getService().getSurvey(request).enqueue(new Callback<SurveyGetResponse>() {
            @Override
            public void onResponse(@NonNull Call<SurveyGetResponse> call, @NonNull Response<SurveyGetResponse> response) {
                SurveyGetResponse body = response.body();
                // Success needs both a 2xx status and the body's own isSuccessful flag. A 2xx
                // reply whose flag is false falls to the error branch and shows body.msg.
                if (response.isSuccessful() && body.isSuccessful()) {
                    // The survey title doubles as a route. Exactly "main_survey_tag" sends the
                    // result to newSurvey, which gets no survey version, while any other title
                    // goes to showSurvey together with the version.
                    if (surveyTitle.equals("main_survey_tag")) {
                        if (view != null)
                            view.newSurvey(surveyId, body.getResponse().getQuestions(), body.getResponse().getFinishText(), body.getResponse().isFinished(), surveyTitle, surveyImage);
                    }
                    else {
                        if (view != null)
                            view.showSurvey(surveyId, body.getResponse().getQuestions(), body.getResponse().getSurveyVersion(), body.getResponse().getFinishText(), body.getResponse().isFinished(), surveyTitle, surveyImage);
                    }

                } else {
                    if (view == null) {
                        return;
                    }
                    if (body != null) {
                        view.showError(body.msg);
                    } else {
                        Log.d("qqqqqqq", "wwwwwwwww");
                        view.showDialogIfSurveyIdNotAvailable();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SurveyGetResponse> call, @NonNull Throwable t) {
                // Same exception-to-resource mapping as the onFailure in getSurveyId.
                int error;
                if (t instanceof UnknownHostException) {
                    error = R.string.no_internet_connection;
                } else if (t instanceof SocketTimeoutException) {
                    error = R.string.timeout;
                } else {
                    error = R.string.error_fail_message;
                }
                if (view != null)
                    view.showError(error);
            }
        });
    }

    @Override
    public void onAttach(SurveyView activity) {
        // SurveyActivity attaches itself in onCreate before calling loadSurvey, so the load's
        // response finds a view.
        this.view = activity;
    }

    @Override
    public void onDetach() {
        // After this, pending callbacks find view null and return without touching the screen.
        this.view = null;
    }

    @Override
    public void storeAnswer(SurveyQuestionRequest request) {
        // Sends the request as given and adds no context here; the caller supplies it, as
        // SurveyActivity.sendAnswer does through the request constructor.
        RemoteData remote = RemoteData.getInstance();
        remote.getService().storeQuestion(request).enqueue(new Callback<SurveyQuestionResponse>() {
            @Override
            public void onResponse(@NonNull Call<SurveyQuestionResponse> call, @NonNull Response<SurveyQuestionResponse> response) {
                SurveyQuestionResponse body = response.body();
                // Success here is judged only by the body and its flag, not by the HTTP status. On
                // success the view moves on to the next page.
                if (body != null && body.isSuccessful()) {
                    if (view != null)
                        view.nextQuestion();
                } else {
                    if (view != null) {
                        // An unsuccessful HTTP response carries no body
                        if (body != null)
                            view.showError(body.msg);
                        else
                            view.showError(R.string.error_fail_message);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SurveyQuestionResponse> call, @NonNull Throwable t) {
                int error;
                if (t instanceof UnknownHostException) {
                    error = R.string.no_internet_connection;
                } else if (t instanceof SocketTimeoutException) {
                    error = R.string.timeout;
                } else {
                    error = R.string.error_fail_message;
                }
                if (view != null)
                    view.showError(error);
            }
        });
    }
}
