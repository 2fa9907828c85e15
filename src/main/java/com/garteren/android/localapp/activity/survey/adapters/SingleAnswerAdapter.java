/*
 * Shows a question's dictionary options as single-choice rows backed by a checkable layout. The
 * adapter remembers at most one selected position. Each bound row's click is wrapped so the
 * adapter updates that position before forwarding the key, label and checked state to the
 * listener. A checked flag passed with the data decides whether taps select a row or only clear
 * it. Rebinding paints the selected row's text with the background colour and every other row's
 * text black.
 */
package com.garteren.android.localapp.activity.survey.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.customViews.CheckableLinearLayout;
import com.garteren.android.localapp.databinding.ItemSingleAnswerBinding;

import java.util.Collections;
import java.util.List;

public class SingleAnswerAdapter extends RecyclerView.Adapter<SingleAnswerAdapter.ViewHolder> {

    /**
     * When true (set through setData), row taps only uncheck the layout and report nothing to the
     * listener.
     */
    private boolean checked;
    private Question question;
    private List<Question.DictItem> list = Collections.emptyList();
    /**
     * Index of the one highlighted row, or NO_POSITION when none; onBindViewHolder compares each
     * position with it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    final OnItemClickListener listener;

    public SingleAnswerAdapter(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SingleAnswerAdapter.ViewHolder holder, int position) {
        // Wraps the listener so the remembered position follows the tap: a check stores this row's
        // position and an uncheck clears it. For example, tapping row 2 stores 2, so after the
        // next notifyDataSetChanged only row 2 binds as selected.
        holder.bind(position, (value, valueText, isChecked) -> {
            selectedPosition = isChecked ? position : RecyclerView.NO_POSITION;
            listener.onItemClicked(value, valueText, isChecked);
        }, list, checked);
        // Applied after bind because a recycled holder keeps the checked state and text colour of
        // the row it showed before.
        boolean selected = position == selectedPosition;
        holder.answerLayout.setChecked(selected);
        holder.answerText.setTextColor(holder.itemView.getResources().getColor(selected ? R.color.background : R.color.black));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_answer, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<Question.DictItem> newData, Question question, boolean checked) {
        // The selection survives only when the same list instance is passed again; any other list
        // clears it, even one with equal contents.
        if (newData != list) {
            selectedPosition = RecyclerView.NO_POSITION;
        }
        list = newData;
        this.checked = checked;
        this.question = question;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(String value, String valueText, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView answerText;
        CheckableLinearLayout answerLayout;
        private final ItemSingleAnswerBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemSingleAnswerBinding.bind(itemView);
            answerText = binding.tvAnswer;
            answerLayout = binding.cllAnswer;
        }

        private void initActions(int position, OnItemClickListener onItemClickListener, List<Question.DictItem> list, boolean checked) {
            answerLayout.setOnClickListener((View v) -> {
                        // The checked flag is captured when the row is bound, so a new value only
                        // takes effect after setData triggers a rebind.
                        if (!checked) {
                            if (!answerLayout.isChecked()) {
                                answerLayout.setChecked(true);
                                answerText.setTextColor(v.getResources().getColor(R.color.background));
                                onItemClickListener.onItemClicked(list.get(position).getKey(), list.get(position).getValue(), true);
                            } else {
                                answerLayout.setChecked(false);
                                answerText.setTextColor(v.getResources().getColor(R.color.black));
                                // An uncheck reports a null key and a null label with false.
                                onItemClickListener.onItemClicked(null, null, false);
                            }
                        } else {
                            answerLayout.setChecked(false);
                        }
                    }
            );
        }

        public void bind(int position, OnItemClickListener onItemClickListener, List<Question.DictItem> list, boolean checked) {
            initActions(position, onItemClickListener, list, checked);
            answerText.setText(list.get(position).getValue());
        }
    }
}
