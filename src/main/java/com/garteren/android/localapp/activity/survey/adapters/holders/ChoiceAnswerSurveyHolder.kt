/*
 * Shows a yes/no survey question as two checkable options, restores any saved answer on bind, and
 * on a tap marks the chosen option and posts a sticky ChoiceAnswerEvent on the default EventBus.
 * bind resets both options before restoring state and then attaches fresh click listeners, so a
 * recycled view never keeps the previous question's selection or listener.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import com.garteren.android.localapp.R
import com.garteren.android.localapp.activity.survey.fragment.ChoiceAnswerFragment
import com.garteren.android.localapp.apiClient.model.survey.Question
import com.garteren.android.localapp.databinding.ChoiceAnswerFragmentBinding

import de.greenrobot.event.EventBus

class ChoiceAnswerSurveyHolder(override val binding: ChoiceAnswerFragmentBinding, showLoading: () -> Unit)
    : SurveyHolder(binding, showLoading) {

    private fun initActions(question: Question, binding: ChoiceAnswerFragmentBinding) {
        val text = question.text
        // A null or empty text leaves the label as it was rather than clearing it.
        if (!text.isNullOrEmpty()) {
            binding.question.text = text
        }
        val c = binding.root.resources
        // Each handler calls showLoading first, checks its own option and unchecks the other, and
        // colors the chosen label with the background color. It then posts the question code with
        // false for no or true for yes; postSticky keeps the latest event for subscribers that
        // register later.
        binding.llNoAnswer.setOnClickListener {
            showLoading()
            binding.llNoAnswer.isChecked = true
            binding.llYesAnswer.isChecked = false
            binding.noAnswer.setTextColor(c.getColor(R.color.background))
            binding.yesAnswer.setTextColor(c.getColor(R.color.black))
            val event = ChoiceAnswerFragment.ChoiceAnswerEvent(question.code, false)
            EventBus.getDefault().postSticky(event)
        }
        binding.llYesAnswer.setOnClickListener {
            showLoading()

            binding.llYesAnswer.isChecked = true
            binding.llNoAnswer.isChecked = false
            binding.yesAnswer.setTextColor(c.getColor(R.color.background))
            binding.noAnswer.setTextColor(c.getColor(R.color.black))
            val event = ChoiceAnswerFragment.ChoiceAnswerEvent(question.code, true)
            EventBus.getDefault().postSticky(event)
        }
    }


    override fun bind(question: Question, finalText: String) {
        val c = binding.root.resources
        binding.llYesAnswer.isChecked = false
        binding.llNoAnswer.isChecked = false
        binding.yesAnswer.setTextColor(c.getColor(R.color.black))
        binding.noAnswer.setTextColor(c.getColor(R.color.black))
        if (question.answer != null) {
            if (question.answer.answerValue != null) {
                // parseBoolean is true only for "true" in any case, so "TRUE" selects yes while
                // "1" or "yes" selects no; a null answer leaves both options unchecked.
                if (java.lang.Boolean.parseBoolean(question.answer.answerValue.toString())) {

                    binding.llYesAnswer.isChecked = true
                    binding.yesAnswer.setTextColor(c.getColor(R.color.background))
                } else {
                    binding.llNoAnswer.isChecked = true
                    binding.noAnswer.setTextColor(c.getColor(R.color.background))
                }
            }
        }

        initActions(question, binding)
    }

}
