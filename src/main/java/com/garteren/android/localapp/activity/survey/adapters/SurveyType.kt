/*
 * Lists the survey row kinds, whose ordinals SurveyAdapter and SurveyFactory pass between them as
 * view types.
 */
package com.garteren.android.localapp.activity.survey.adapters

enum class SurveyType {
    TYPE_RATING_ANSWER,
    TYPE_SINGLE_ANSWER,
    TYPE_MULTIPLE_ANSWER,
    TYPE_TEXT_ANSWER,
    TYPE_CHOICE_ANSWER,
    TYPE_FINISH_SURVEY
}
