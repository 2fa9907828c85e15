/*
 * A header bar with a title and a back image; tapping the image calls onBackPressed on the hosting
 * activity.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garteren.android.localapp.databinding.HeaderRedBinding;

public class RedHeader extends RelativeLayout {

    private HeaderRedBinding binding;

    public RedHeader(Context context) {
        this(context, null);
    }

    public RedHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated once whichever one the system uses.
     */
    public RedHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with attach set to true makes the layout root a child of this view.
        binding = HeaderRedBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.imageViewBack.setOnClickListener(this::onBtnEnterClick);
    }

    /**
     * Gives callers the back button so they can replace its listener or hide it.
     */
    public ImageView getBackBtn() {
        return binding.imageViewBack;
    }

    /**
     * The view's context must be an AppCompatActivity, or the cast throws.
     */
    public void onBtnEnterClick(View v) {
        ((AppCompatActivity) getContext()).onBackPressed();
    }

    public void setTitle(String title) {
        binding.textViewTitle.setText(title);
    }
}
