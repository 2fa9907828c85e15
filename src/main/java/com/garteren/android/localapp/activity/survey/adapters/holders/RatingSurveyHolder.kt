/*
 * Shows a rating question on a RatingBar, restores any saved score, and posts each new score,
 * rounded to an int, as a sticky AnswerEvent.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import com.garteren.android.localapp.activity.survey.fragment.RatingAnswerFragment
import com.garteren.android.localapp.apiClient.model.survey.Question
import com.garteren.android.localapp.databinding.FragmentRatingBinding

import de.greenrobot.event.EventBus

import kotlin.math.roundToInt

class RatingSurveyHolder(override val binding: FragmentRatingBinding, showLoading: () -> Unit)
    : SurveyHolder(binding, showLoading) {

    private fun initActions(question: Question) {
        val text = question.text
        if (!text.isNullOrEmpty()) {
            binding.tvQuestion.text = text
        }
    }

    private fun initData(question: Question) {
        var score = 0f
        if (question.answer != null) {
            if (question.answer.answerValue != null) {
                // The stored value is parsed from its string form, so "3.5" works but non-numeric
                // text throws NumberFormatException.
                score = java.lang.Float.parseFloat(question.answer.answerValue.toString())
                binding.ratingBar.rating = score
                return
            }
        }
        binding.ratingBar.rating = score
    }

    override fun bind(question: Question, finalText: String) {

        initActions(question)
        // Removing the listener first stops the programmatic rating set in initData from posting
        // an event.
        binding.ratingBar.setOnRatingBarChangeListener(null)
        initData(question)
        binding.ratingBar.isEnabled = true
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            showLoading()
            // roundToInt turns 3.5 into 4; the bar is then disabled until the next bind re-enables
            // it.
            val event = RatingAnswerFragment.AnswerEvent(question.code, binding.ratingBar.rating.roundToInt())
            binding.ratingBar.isEnabled = false
            EventBus.getDefault().postSticky(event)
        }
    }

}
