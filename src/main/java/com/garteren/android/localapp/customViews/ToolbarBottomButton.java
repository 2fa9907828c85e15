/*
 * A toolbar item with an icon and a title whose colour marks it as highlighted (red) or not
 * (black_effective). initToolbarButton sets the icon, title and colour, while setButton changes
 * only the icon and colour and keeps the title.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garteren.android.localapp.R;

public class ToolbarBottomButton extends ConstraintLayout {

    TextView titleView;
    ImageView iconView;

    public ToolbarBottomButton(Context context) {
        this(context, null);
    }

    public ToolbarBottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout, so the findViewById calls in
        // initView find its children.
        inflate(context, R.layout.sample_bottom_toolbar_button, this);
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.textViewTitle);
        iconView = findViewById(R.id.imageViewButtonIcon);
    }

    public void initToolbarButton(Drawable icon, String name, boolean highlight) {
        iconView.setImageDrawable(icon);
        titleView.setText(name);
        titleView.setTextColor(ContextCompat.getColor(getContext(), highlight ? R.color.red : R.color.black_effective));
    }

    /**
     * Keeps the current title; use this when only the selected state changes.
     */
    public void setButton(Drawable icon, boolean highlight) {
        iconView.setImageDrawable(icon);
        titleView.setTextColor(ContextCompat.getColor(getContext(), highlight ? R.color.red : R.color.black_effective));
    }
}
