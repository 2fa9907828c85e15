/*
 * Base for survey view holders: each subclass binds one question, or the final text, and shares
 * the showLoading callback.
 */
package com.garteren.android.localapp.activity.survey.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.garteren.android.localapp.apiClient.model.survey.Question

abstract class SurveyHolder(open val binding: ViewBinding, val showLoading: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(question: Question, finalText: String)
}
