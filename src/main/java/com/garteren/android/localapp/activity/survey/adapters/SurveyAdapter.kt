/*
 * Shows Questions in a RecyclerView, choosing each row's layout from the question's answerType
 * code and binding every row with one shared final text. ListAdapter diffs each submitted list off
 * the main thread using COMPARATOR, matching rows by question text and rebinding them when the
 * questions differ by equals.
 */
package com.garteren.android.localapp.activity.survey.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garteren.android.localapp.activity.survey.adapters.holders.SurveyHolder
import com.garteren.android.localapp.apiClient.model.survey.Question

class SurveyAdapter(
    private val showLoading: () -> Unit
) : ListAdapter<Question, SurveyHolder>(
    COMPARATOR
) {
    private var finalText: String = ""
    override fun getItemViewType(position: Int): Int {
        // "F" and any unknown code both map to the finish layout; the enum ordinal is the view
        // type SurveyFactory decodes.
        val type = when (getItem(position).answerType) {
            "R" -> SurveyType.TYPE_RATING_ANSWER
            "S" -> SurveyType.TYPE_SINGLE_ANSWER
            "M" -> SurveyType.TYPE_MULTIPLE_ANSWER
            "T" -> SurveyType.TYPE_TEXT_ANSWER
            "C" -> SurveyType.TYPE_CHOICE_ANSWER
            "F" -> SurveyType.TYPE_FINISH_SURVEY
            else -> SurveyType.TYPE_FINISH_SURVEY
        }
        return type.ordinal
    }

    override fun onBindViewHolder(holder: SurveyHolder, position: Int) {
        holder.bind(getItem(position), finalText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyHolder {
        return SurveyFactory.createSurveyHolder(viewType, parent, showLoading)
    }

    /**
     * The text is stored before the diff runs, but rows the diff finds unchanged are not rebound,
     * so they keep showing the previous text.
     */
    fun submitList(list: MutableList<Question>?, finalText: String) {
        this.finalText = finalText
        submitList(list)
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<Question>() {
            // Questions that share text count as the same row, so they are moved or updated rather
            // than removed and inserted.
            override fun areItemsTheSame(oldQuestion: Question, newQuestion: Question): Boolean {
                return oldQuestion.text == newQuestion.text
            }

            override fun areContentsTheSame(oldQuestion: Question, newQuestion: Question): Boolean {
                return oldQuestion == newQuestion;
            }
        }
    }
}
