/*
 * Shows a multiple-answer question as a list of options, with a next control that becomes usable
 * only once the option adapter reports a selection. Selections arrive through onItemClicked and
 * are kept in selectedItems; tapping next calls showLoading and posts them with the question code
 * as a sticky MultipleAnswerEvent.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garteren.android.localapp.activity.survey.adapters.MultipleAnswerAdapter
import com.garteren.android.localapp.activity.survey.fragment.MultipleAnswerFragment
import com.garteren.android.localapp.apiClient.model.survey.Question
import com.garteren.android.localapp.databinding.MultipleAnswerFragmentBinding

import de.greenrobot.event.EventBus

class MultipleAnswerSurveyHolder(override val binding: MultipleAnswerFragmentBinding, showLoading: () -> Unit)
    : SurveyHolder(binding, showLoading), MultipleAnswerAdapter.OnItemClickListener {

    private var adapter: MultipleAnswerAdapter? = null
    private var selectedItems: List<String>? = null

    private fun goNext(question: Question) {
        showLoading()
        Log.e("goNext", selectedItems.toString())
        val event = MultipleAnswerFragment.MultipleAnswerEvent(question.code, selectedItems)
        EventBus.getDefault().postSticky(event)
    }

    private fun setDataIntoTVFields(binding: MultipleAnswerFragmentBinding, question: Question) {
        binding.question.text = question.text
        // A new adapter is built on every bind, so a recycled view starts with the current
        // question's options.
        adapter = MultipleAnswerAdapter(this)
        adapter!!.setData(question.dict)
        binding.rvAnswers.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.rvAnswers.adapter = adapter
    }

    override fun onItemClicked(checked: Boolean, checkedAnswer: List<String>?) {

        selectedItems = checkedAnswer
        // checkedAnswer is dereferenced only when checked is false. For example, checked false
        // with a one-item list still enables next, while an empty list disables it.
        if (checked || !checkedAnswer!!.isEmpty()) {
            binding.cllNextQuestion.isChecked = true
            binding.cllNextQuestion.isEnabled = true

        } else {
            binding.cllNextQuestion.isEnabled = false
            binding.cllNextQuestion.isChecked = false

        }
    }

    override fun bind(question: Question, finalText: String) {
        // next is disabled first so it cannot be used before any option is picked.
        binding.cllNextQuestion.isEnabled = false
        binding.cllNextQuestion.isChecked = false
        binding.cllNextQuestion.setOnClickListener { goNext(question) }
        setDataIntoTVFields(binding, question)
        binding.cllNextQuestion.isChecked = false
    }


}
