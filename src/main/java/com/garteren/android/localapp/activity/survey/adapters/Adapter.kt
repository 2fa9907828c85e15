/*
 * Feeds ViewPager2 one fragment per Question, built by FragmentFactory from that question and the
 * final text shared by all pages. setData replaces the whole list and addQuestion grows it, and
 * both call notifyDataSetChanged so the pager asks again for the count and ids. Item ids come from
 * object identity, so getItemId and containsItem must use the same scheme for FragmentStateAdapter
 * to keep or drop saved fragments correctly.
 */
package com.garteren.android.localapp.activity.survey.adapters

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garteren.android.localapp.activity.survey.fragment.FragmentFactory
import com.garteren.android.localapp.apiClient.model.survey.Question

class Adapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {

    private var questions: ArrayList<Question> = ArrayList()
    private var finalText = ""
    fun getQuestions(): ArrayList<Question> {
        return questions
    }

    /**
     * Inserts at position and shifts later questions right; a position outside 0..size makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    fun addQuestion(question: Question,position:Int) {
        Log.e("addQuestion()",question.text)
        questions.add(position,question)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        Log.e("createFragment()",questions.toString()+" "+position)
        return FragmentFactory.createFragment(questions.get(position), finalText)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * The id follows the object instance, not its contents, so swapping in an equal copy of a
     * question changes its id and rebuilds its fragment.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(questions[position]).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return questions.any { System.identityHashCode(it).toLong() == itemId }
    }

    /**
     * Null arguments fall back to an empty list and empty text; the list reference is kept, not
     * copied, so outside edits reach the adapter with no notify.
     */
    fun setData(questions: ArrayList<Question>?, finalText: String?) {
        this.questions = questions ?: ArrayList()
        this.finalText = finalText ?: ""
        notifyDataSetChanged()
    }
}
