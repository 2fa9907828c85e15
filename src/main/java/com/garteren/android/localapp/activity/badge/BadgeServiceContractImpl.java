/*
 * Presenter for the badge survey screen: it passes question lists straight to the attached view
 * and sends survey answers through the shared Retrofit service. The asynchronous result becomes a
 * success or failure dialog on the view. onAttach must run before fetchQuestions or storeAnswer,
 * because both use the stored view. EventBus registration is checked first, so repeated attach or
 * detach calls neither register twice nor unregister a subscriber that isn't registered.
 */
package com.garteren.android.localapp.activity.badge;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.activity.badge.adapter.model.NewSurveyRequest;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.apiClient.model.survey.SurveyQuestionResponse;

import de.greenrobot.event.EventBus;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BadgeServiceContractImpl implements BadgeServiceContract.Presenter {

    private BadgeServiceContract.View view;

    @Override
    public void fetchQuestions(List<Question> questions) {
        view.showInViewQuestions(questions);
    }

    @Override
    public void onAttach(BadgeServiceContract.View view) {
        this.view = view;
    }

    @Override
    public void onAttachEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onDetachEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void storeAnswer(NewSurveyRequest model) {
        Call<SurveyQuestionResponse> surveyQuestionCall = RemoteData.getInstance().getService().sendQuestion(model);
        // enqueue returns at once; on Android, Retrofit delivers the callback on the main thread,
        // so the view's dialog methods can touch the UI.
        surveyQuestionCall.enqueue(new Callback<SurveyQuestionResponse>() {

            @Override
            public void onResponse(@NonNull Call<SurveyQuestionResponse> call, @NonNull Response<SurveyQuestionResponse> response) {
                SurveyQuestionResponse surveyQuestionResponse = response.body();
                // HTTP error statuses such as 4xx or 5xx still arrive in onResponse rather than
                // onFailure, so they are routed to the failure dialog here.
                if (response.isSuccessful()) {
                    view.showStoreSuccessDialog();
                } else {
                    view.showStoreFailureDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SurveyQuestionResponse> call, @NonNull Throwable t) {
                // onFailure covers transport errors such as an unresolved host or a timeout, and
                // each of them shows the same failure dialog.
                view.showStoreFailureDialog();
                if (t instanceof UnknownHostException){
                } else if (t instanceof SocketTimeoutException){
                }
            }
        });
    }
}
