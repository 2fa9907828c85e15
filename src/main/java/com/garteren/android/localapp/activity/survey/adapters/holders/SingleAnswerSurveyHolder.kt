/*
 * Shows a single-answer question as a list of options. A tap calls showLoading, refreshes the
 * adapter with the checked flag, and posts a sticky SingleAnswerEvent that pairs the question code
 * with the tapped option's code.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garteren.android.localapp.activity.survey.adapters.SingleAnswerAdapter
import com.garteren.android.localapp.activity.survey.fragment.SingleAnswerFragment
import com.garteren.android.localapp.apiClient.model.survey.Question
import com.garteren.android.localapp.databinding.SingleAnswerFragmentBinding

import de.greenrobot.event.EventBus

class SingleAnswerSurveyHolder(override val binding: SingleAnswerFragmentBinding, showLoading: () -> Unit)
    : SurveyHolder(binding, showLoading), SingleAnswerAdapter.OnItemClickListener {

    /**
     * Held so that the click callback, which receives only the option, can reach the question
     * currently bound.
     */
    private var question: Question? = null
    private var adapter: SingleAnswerAdapter? = null


    private fun initActions() {
        binding.question.text = question?.text
    }

    private fun initAdapter() {
        adapter = SingleAnswerAdapter(this)
        // A fresh adapter starts with checked set to false on each bind.
        adapter?.setData(question?.dict, question, false)
        binding.rvSingleAnswers.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.rvSingleAnswers.adapter = adapter
    }

    override fun bind(question: Question, finalText: String) {
        // The question must be stored before initAdapter and initActions run, because both read it
        // from this field.
        this.question = question
        initAdapter()
        initActions()
    }

    override fun onItemClicked(code: String?, value: String?, checked: Boolean) {
        showLoading()
        adapter?.setData(question?.dict, question, checked)
        val event = SingleAnswerFragment.SingleAnswerEvent(question?.code, code)
        EventBus.getDefault().postSticky(event)
    }

}
