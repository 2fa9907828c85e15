/*
 * Holds the views of one catalog row, taken from its view binding, and forwards a tap on the whole
 * row to a callback that the adapter replaces on every bind.
 */
package com.garteren.android.localapp.activity.catalog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.databinding.CatalogListItemBinding;

public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView imageIcon;
    TextView  titleText;
    TextView countText;
    ImageView likeImage;

    ProgressBar progressBar;

    /**
     * Read at click time, so the callback from the latest bind runs; a null callback makes taps do
     * nothing.
     */
    private         OnViewHolderClickListener listener;
    private final CatalogListItemBinding binding;

    public void setOnLikedListListener(OnViewHolderClickListener onLikedListListener) {
        this.listener = onLikedListListener;
    }

    public interface OnViewHolderClickListener {
        void onItemClick();
    }

    public ViewHolder(final View itemView) {
        super(itemView);

        binding = CatalogListItemBinding.bind(itemView);

        imageIcon = binding.imageViewIcon;
        titleText = binding.textViewTitle;
        countText = binding.textViewCount;
        likeImage = binding.imageViewLike;
        progressBar = binding.progressBar;

        itemView.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
    }
}
