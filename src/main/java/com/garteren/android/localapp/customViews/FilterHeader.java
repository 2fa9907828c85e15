/*
 * A two-tab header inflated from its binding. clickLeft or clickRight makes the chosen tab red and
 * bold, greys and unbolds the other tab, and slides the red underline by its own width toward the
 * chosen tab. A tab that is already bold counts as selected, so a repeated click on it does
 * nothing and the underline does not slide twice. Getters expose the two tab text views.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.databinding.FilterHeaderBinding;
import com.garteren.android.localapp.utils.FontForApp;

public class FilterHeader extends LinearLayout {

    private FilterHeaderBinding binding;

    public FilterHeader(Context context) {
        super(context);
        init();
    }

    public FilterHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view. Every constructor calls this, so the binding
        // is set before any other method runs.
        binding = FilterHeaderBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
    }

    public void clickLeft(){
        if (getTextViewLeft().getTypeface().getStyle() != Typeface.BOLD) {
            getTextViewRight().setTextColor(getContext().getResources().getColor(R.color.light_grey));
            getTextViewLeft().setTextColor(getContext().getResources().getColor(R.color.red));
            getTextViewLeft().setTypeface(FontForApp.getBoldTypeface(), Typeface.BOLD);
            getTextViewRight().setTypeface(FontForApp.getTypeface(), Typeface.NORMAL);
            // The move is relative to the current position: left shifts by minus one line width
            // and right by plus one. Alternating clicks therefore return the line to where it
            // started, and alpha 1 makes sure it is visible.
            binding.layoutRedLine.animate().translationXBy(-binding.layoutRedLine.getWidth()).alpha(1).setDuration(300);
        }
    }

    public void clickRight(){
        if (getTextViewRight().getTypeface().getStyle() != Typeface.BOLD) {
            getTextViewLeft().setTextColor(getContext().getResources().getColor(R.color.light_grey));
            getTextViewRight().setTextColor(getContext().getResources().getColor(R.color.red));
            getTextViewLeft().setTypeface(FontForApp.getTypeface(), Typeface.NORMAL);
            getTextViewRight().setTypeface(FontForApp.getBoldTypeface(), Typeface.BOLD);
            binding.layoutRedLine.animate().translationXBy(binding.layoutRedLine.getWidth()).alpha(1).setDuration(300);
        }
    }

    public TextView getTextViewLeft(){
        return binding.textViewLeft;
    }

    public TextView getTextViewRight(){
        return binding.textViewRight;
    }

}
