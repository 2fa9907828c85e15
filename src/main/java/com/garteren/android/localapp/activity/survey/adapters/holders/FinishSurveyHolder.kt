/*
 * Shows the survey's closing text and a button that calls showLoading and posts a sticky
 * FinishAnswerEvent on the default EventBus.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import com.garteren.android.localapp.activity.survey.fragment.SurveyFinishFragment
import com.garteren.android.localapp.apiClient.model.survey.Question
import com.garteren.android.localapp.databinding.SurveyFinishFragmentBinding

import de.greenrobot.event.EventBus

class FinishSurveyHolder(override val binding: SurveyFinishFragmentBinding, showLoading: () -> Unit)
    : SurveyHolder(binding, showLoading) {

    private fun goToMain() {
        showLoading()
        val event = SurveyFinishFragment.FinishAnswerEvent("finish survey")
        EventBus.getDefault().postSticky(event)
    }

    /**
     * The question argument is not used; only finalText is shown, and the click listener is
     * replaced on every bind.
     */
    override fun bind(question: Question, finalText: String) {
        binding.tvSurveyFinishText.text = finalText
        binding.btn.setOnClickListener { goToMain() }
    }

}
