package com.garteren.android.localapp.activity.badge.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star bar of the service rating screen; a plain RatingBar that the layout names.
 */
public class RatingBarVector extends RatingBar {

    public RatingBarVector(Context context) {
        this(context, null);
    }

    public RatingBarVector(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public RatingBarVector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
