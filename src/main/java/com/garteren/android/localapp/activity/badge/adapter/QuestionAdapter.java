/*
 * RecyclerView adapter that shows a header row with the title, followed by one checkable row per
 * dictionary item. Adapter position 0 is the header, so item index is always position minus one,
 * both for dictItems and for the shared checked array. A tap flips that flag, adds or removes the
 * item key in the adapter-owned checkedAnswer list and reports the new state with that list to the
 * listener. notifyItemChanged then rebinds the row. Because holders are recycled, bind hands each
 * holder its current item and the shared list on every bind.
 */
package com.garteren.android.localapp.activity.badge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.model.survey.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tittle;
    /**
     * One flag per dictionary item, indexed by adapter position minus one; sized once in the
     * constructor, so dictItems must not change length afterwards.
     */
    private final boolean[] checked;
    private final List<Question.DictItem> dictItems;
    private final OnItemClickListener onItemClickListener;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * One shared instance is passed to every holder in bind, so selected keys collect in click
     * order across all rows.
     */
    private final List<String> checkedAnswer = new ArrayList<>();

    public QuestionAdapter(List<Question.DictItem> dictItems,
                           OnItemClickListener onItemClickListener,
                           String tittle) {
        this.tittle = tittle;
        this.dictItems = dictItems;
        this.onItemClickListener = onItemClickListener;
        this.checked = new boolean[dictItems.size()];
    }

    // Position 0 is the header, so items are shifted by one.
    private Question.DictItem getItem(int position) {
        return dictItems.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header; an empty dictItems list still shows the header alone.
        return dictItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped, because their title is set once when the holder is created.
        if (holder instanceof QuestionViewHolder) {
            ((QuestionViewHolder) holder).bind(getItem(position),
                    checked[position - 1],
                    position,
                    onItemClickListener,
                    checkedAnswer, dictItems);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_question_header, parent, false);
            return new QuestionVHHeader(v);
        }
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question, parent, false));
    }

    class QuestionVHHeader extends RecyclerView.ViewHolder {

        final TextView headerText;

        QuestionVHHeader(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.question_text_header);
            // The title is fixed at construction, which works because there is exactly one header
            // row, at position 0.
            headerText.setText(tittle);
        }
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {

        OnItemClickListener itemClickListener;
        Question.DictItem item;
        List<Question.DictItem> dictItems;
        /**
         * This initial list is replaced in bind by the adapter's shared list, so toggles in any
         * row update the same selection.
         */
        List<String> checkedAnswer = new ArrayList<>();
        final List<Question.DictItem> checkedItems = new ArrayList<>();
        final CheckedTextView questionText;

        QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.question_text_name);
            questionText.setOnClickListener(view -> {
                // Converts the tapped row to an item index, for example position 3 reads
                // checked[2]; the flag still holds the state before this tap.
                if (checked[getAdapterPosition() - 1]) {
                    checkedItems.remove(item);
                    // remove(Object) drops only the first matching key, matching the single add
                    // made when the row was checked.
                    checkedAnswer.remove(item.getKey());
                    itemClickListener.onItemClicked(false, checkedAnswer, dictItems);
                } else {
                    checkedItems.add(item);
                    checkedAnswer.add(item.getKey());
                    itemClickListener.onItemClicked(true, checkedAnswer, dictItems);
                }
                // The flag flips after the listener call, so the isChecked value passed above
                // already equals the new state.
                checked[getAdapterPosition() - 1] = !checked[getAdapterPosition() - 1];
                // Rebinding the row makes bind call setChecked with the updated flag, which
                // visibly toggles the checkmark.
                notifyItemChanged(getAdapterPosition());
            });
        }

        /**
         * Stores the item and shared references that the click handler set up in the constructor
         * reads later.
         */
        void bind(Question.DictItem item, boolean checked, int position, OnItemClickListener itemClickListener, List<String> checkedAnswer, List<Question.DictItem> dictItems) {
            this.dictItems = dictItems;
            this.item = item;
            this.checkedAnswer = checkedAnswer;
            this.itemClickListener = itemClickListener;
            questionText.setText(item.getValue());
            questionText.setChecked(checked);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(boolean isChecked, List<String> checkedAnswer, List<Question.DictItem> dictationItems);
    }
}
