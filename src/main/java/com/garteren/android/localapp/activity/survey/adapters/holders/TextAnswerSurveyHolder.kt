/*
 * Shows a free-text survey question in a recycled holder, fills the answer field with any saved
 * answer, and wires the next button to submit. A non-empty answer triggers showLoading, is posted
 * as a sticky TextAnswerFragment.AnswerEvent with the question code, and hides the keyboard. An
 * empty field only shows a snackbar. The button listener is set in bind, so each bind replaces it
 * with one tied to the newest question.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import android.text.TextUtils
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.garteren.android.localapp.R
import com.garteren.android.localapp.activity.survey.fragment.TextAnswerFragment
import com.garteren.android.localapp.apiClient.model.survey.Question
import com.garteren.android.localapp.databinding.TextAnswerFragmentBinding
import com.garteren.android.localapp.utils.KeyboardUtils
import de.greenrobot.event.EventBus

class TextAnswerSurveyHolder(
    override val binding: TextAnswerFragmentBinding,
    showLoading: () -> Unit
) : SurveyHolder(binding, showLoading) {

    private fun initActions(question: Question) {
        val text: String = question.text
        // An empty question text leaves the label showing whatever it held before.
        if (!TextUtils.isEmpty(text)) {
            binding.question.text = text
        }
    }

    private fun sendAnswer(view: View, question: Question) {
        // Loading is shown and the keyboard hidden only when there is text to send.
        if (!TextUtils.isEmpty(binding.etAnswer.text)) {
            showLoading()
            // A sticky post keeps the event on the bus, so subscribers that register later still
            // receive it.
            EventBus.getDefault().postSticky(
                TextAnswerFragment.AnswerEvent(
                    question.code,
                    binding.etAnswer.text.toString()
                )
            )
            KeyboardUtils.hideKeyboard(view)
        } else {
            Snackbar.make(view, R.string.survey_enter_text_message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun bind(question: Question, finalText: String) {
        initActions(question)

        // Prefills a saved answer; with no answer or value, the field is cleared.
        binding.etAnswer.setText(question.answer?.answerValue?.toString() ?: "")

        binding.buttonNext.setOnClickListener { view ->
            sendAnswer(view, question)
        }
    }
}
