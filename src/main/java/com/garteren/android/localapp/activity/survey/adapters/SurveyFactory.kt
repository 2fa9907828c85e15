/*
 * Turns a view type from SurveyAdapter back into a concrete SurveyHolder. Each branch inflates its
 * view-binding layout and wraps it together with the adapter's showLoading callback. Both sides
 * take ordinals from SurveyType, so a new enum value that has no branch here falls through to the
 * finish holder.
 */
package com.garteren.android.localapp.activity.survey.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garteren.android.localapp.activity.survey.adapters.holders.ChoiceAnswerSurveyHolder
import com.garteren.android.localapp.activity.survey.adapters.holders.FinishSurveyHolder
import com.garteren.android.localapp.activity.survey.adapters.holders.MultipleAnswerSurveyHolder
import com.garteren.android.localapp.activity.survey.adapters.holders.RatingSurveyHolder
import com.garteren.android.localapp.activity.survey.adapters.holders.SingleAnswerSurveyHolder
import com.garteren.android.localapp.activity.survey.adapters.holders.SurveyHolder
import com.garteren.android.localapp.activity.survey.adapters.holders.TextAnswerSurveyHolder
import com.garteren.android.localapp.databinding.ChoiceAnswerFragmentBinding
import com.garteren.android.localapp.databinding.FragmentRatingBinding
import com.garteren.android.localapp.databinding.MultipleAnswerFragmentBinding
import com.garteren.android.localapp.databinding.SingleAnswerFragmentBinding
import com.garteren.android.localapp.databinding.SurveyFinishFragmentBinding
import com.garteren.android.localapp.databinding.TextAnswerFragmentBinding

object SurveyFactory {
    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself, while
     * parent is still passed so the layout params resolve against it.
     */
    fun createSurveyHolder(
        viewType: Int,
        parent: ViewGroup,
        showLoading: () -> Unit
    ): SurveyHolder =
        when (viewType) {
            // Reached by questions whose answerType is "R".
            SurveyType.TYPE_RATING_ANSWER.ordinal -> {
                val binding =
                    FragmentRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                // Every branch hands over the same showLoading callback the adapter was built
                // with.
                RatingSurveyHolder(binding, showLoading)
            }
            // Reached by answerType "S".
            SurveyType.TYPE_SINGLE_ANSWER.ordinal -> {
                val binding =
                    SingleAnswerFragmentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SingleAnswerSurveyHolder(binding, showLoading)
            }
            // Reached by answerType "M".
            SurveyType.TYPE_MULTIPLE_ANSWER.ordinal -> {
                val binding =
                    MultipleAnswerFragmentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                MultipleAnswerSurveyHolder(binding, showLoading)
            }
            // Reached by answerType "C".
            SurveyType.TYPE_CHOICE_ANSWER.ordinal -> {
                val binding =
                    ChoiceAnswerFragmentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ChoiceAnswerSurveyHolder(binding, showLoading)
            }
            // Reached by answerType "T".
            SurveyType.TYPE_TEXT_ANSWER.ordinal -> {
                val binding =
                    TextAnswerFragmentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                TextAnswerSurveyHolder(binding, showLoading)
            }
            else -> {
                // Reached by TYPE_FINISH_SURVEY and by any unmatched ordinal, which also covers
                // unknown answer codes that SurveyAdapter already maps to finish.
                val binding =
                    SurveyFinishFragmentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                FinishSurveyHolder(binding, showLoading)
            }
        }
}
