/*
 * A toolbar item built from a view binding, with an icon, a title and a highlight colour. The
 * binding root is inflated without a parent and then added as the only child. initTollbarButton
 * sets the icon, title and colour, while setButton updates only the icon and colour so the
 * existing title stays.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.databinding.SampleToolbarButtonBinding;

public class ToolbarButton extends RelativeLayout {

    RelativeLayout buttonLayout;
    ImageView iconView;
    TextView titleView;
    private final SampleToolbarButtonBinding binding;

    public ToolbarButton(Context context) {
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is inflated without a parent, so addView below is what places its root
        // inside this layout.
        binding = SampleToolbarButtonBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        buttonLayout = binding.imageViewButton;
        iconView = binding.imageViewButtonIcon;
        titleView = binding.textViewTitle;
    }

    public void initTollbarButton(Drawable icon, String name, boolean highlight) {
        iconView.setImageDrawable(icon);
        titleView.setText(name);
        // Highlight picks red and otherwise black_effective; both are resolved through
        // ContextCompat against the view's context.
        titleView.setTextColor(ContextCompat.getColor(getContext(), highlight ? R.color.red : R.color.black_effective));
    }

    /**
     * Leaves the title unchanged, so initTollbarButton must have set it first if a label is
     * needed.
     */
    public void setButton(Drawable icon, boolean highlight) {
        iconView.setImageDrawable(icon);
        titleView.setTextColor(ContextCompat.getColor(getContext(), highlight ? R.color.red : R.color.black_effective));
    }
}
