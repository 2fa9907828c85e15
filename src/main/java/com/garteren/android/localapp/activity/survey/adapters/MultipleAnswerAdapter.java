/*
 * Shows a question's dictionary options as a list of checkbox rows and tracks which option keys
 * the user has ticked. The adapter owns one list of checked keys that every view holder edits when
 * its row is tapped. After each change it hands that same list to the listener, along with whether
 * the tap checked or unchecked. Binding reads the list back so recycled rows show the right tick
 * state.
 */
package com.garteren.android.localapp.activity.survey.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.survey.Question;
import com.garteren.android.localapp.databinding.ItemMultipleAnswerBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultipleAnswerAdapter extends RecyclerView.Adapter<MultipleAnswerAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns zero until setData is called.
     */
    private List<Question.DictItem> list = Collections.emptyList();
    /**
     * Shared by all rows and passed to the listener by reference, so the listener also sees later
     * edits. Keys are appended in tap order, and ArrayList.remove drops only the first matching
     * key.
     */
    private final List<String> checkedAnswer = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;

    public MultipleAnswerAdapter(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleAnswerAdapter.ViewHolder holder, int position) {
        holder.bind(position, onItemClickListener, list, checkedAnswer);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_answer, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<Question.DictItem> newData) {
        list =  newData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(boolean isChecked, List<String> values);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView answerText;
        LinearLayout answerLayout;
        private final ItemMultipleAnswerBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMultipleAnswerBinding.bind(itemView);
            checkBox = binding.cbAnswer;
            answerText = binding.answer;
            answerLayout = binding.llAnswer;
            // Taps are handled by the row layout rather than the checkbox, so the box itself is
            // made non-clickable.
            checkBox.setClickable(false);
        }

        private void initActions(int position, OnItemClickListener onItemClickListener, List<String> checkedAnswer) {
            answerLayout.setOnClickListener(v -> {
                // Decides by the box's current state rather than by the key list. An unchecked row
                // adds its key and reports true; a checked row removes its key and reports false.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    checkBox.setEnabled(false);
                    checkedAnswer.add(list.get(position).getKey());
                    onItemClickListener.onItemClicked(true, checkedAnswer);
                } else {
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                    checkedAnswer.remove(list.get(position).getKey());
                    onItemClickListener.onItemClicked(false, checkedAnswer);
                }
                checkBox.setClickable(false);
                    }
            );
        }

        public void bind(int position, OnItemClickListener onItemClickListener, List<Question.DictItem> list, List<String> checkedAnswer) {
            initActions(position, onItemClickListener, checkedAnswer);
            // Restores the tick from the shared key list, because a recycled holder may still show
            // the state of the row it showed before.
            checkBox.setChecked(checkedAnswer.contains(list.get(position).getKey()));
            answerText.setText(list.get(position).getValue());
        }
    }
}
