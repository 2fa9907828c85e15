/*
 * Pairs the survey screen with its presenter: the presenter fetches the reason questions and
 * stores a filled NewSurveyRequest, while the View methods are where BadgeServiceActivity shows
 * questions, result dialogs and store outcomes.
 */
package com.garteren.android.localapp.activity.badge;

import com.garteren.android.localapp.activity.badge.adapter.model.NewSurveyRequest;
import com.garteren.android.localapp.activity.base.MvpPresenter;
import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.apiClient.model.survey.Question;

import java.util.List;

interface BadgeServiceContract {
    interface View extends MvpView {
        void showInViewQuestions(List<Question> questionList);
        void showInViewFail();
        void showInViewSuccess();
        void showStoreSuccessDialog();
        void showStoreFailureDialog();
    }

    interface Presenter extends MvpPresenter<View> {

        void onAttachEventBus();

        void onDetachEventBus();

        /**
         * BadgeServiceActivity calls this with its full question list when the rating is 4 or
         * below.
         */
        void fetchQuestions(List<Question> questionList);

        /**
         * Called on each send and again from the failure dialog's Retry with the same request.
         */
        void storeAnswer(NewSurveyRequest surveyRequest);
    }
}
