/*
 * Maps a question's one-letter answer type to the survey fragment that renders it. The finish type
 * is built from the survey response string instead of the question, and an unknown type yields
 * null.
 */
package com.garteren.android.localapp.activity.survey.fragment;

import com.garteren.android.localapp.apiClient.model.survey.Question;

public class FragmentFactory {

    public static final String TYPE_CHOICE_ANSWER = "C";
    public static final String TYPE_FINISH_FRAGMENT = "F";
    public static final String TYPE_MULTIPLE_ANSWER = "M";
    public static final String TYPE_RATING = "R";
    public static final String TYPE_SINGLE_ANSWER = "S";
    public static final String TYPE_TEXT_ANSWER = "T";

    /**
     * The answer type must not be null, because a switch on a null String throws
     * NullPointerException. Callers must handle a null result for any type other than the six
     * constants.
     */
    public static AbstractSurveyFragment createFragment(Question question, String surveyResponse) {
        AbstractSurveyFragment fragment = null;
        switch (question.getAnswerType()) {
            case TYPE_RATING:
                fragment = RatingAnswerFragment.newInstance(question);
                break;
            case TYPE_TEXT_ANSWER:
                fragment = TextAnswerFragment.newInstance(question);
                break;
            case TYPE_CHOICE_ANSWER:
                fragment = ChoiceAnswerFragment.newInstance(question);
                break;
            case TYPE_MULTIPLE_ANSWER:
                fragment = MultipleAnswerFragment.newInstance(question);
                break;
            case TYPE_SINGLE_ANSWER:
                fragment = SingleAnswerFragment.newInstance(question);
                break;
            case TYPE_FINISH_FRAGMENT:
                fragment = SurveyFinishFragment.newInstance(surveyResponse);
                break;
        }
        return fragment;
    }
}
