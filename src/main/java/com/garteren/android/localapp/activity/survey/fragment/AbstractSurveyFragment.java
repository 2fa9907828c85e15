/*
 * Base survey fragment that holds the shared bundle keys and an empty hook for survey bus events.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.base.MvpView;
import com.garteren.android.localapp.manager.busEvent.BusSurveyStub;

public class AbstractSurveyFragment extends BaseFragment implements MvpView {

    /**
     * Bundle key under which each newInstance method in these fragments stores the question.
     */
    public static final String ARG_QUESTION = "question";
    public static final String SURVEY_RESPONSE = "response";

    public void onEvent(final BusSurveyStub finishSurveyBus) {

    }
}
