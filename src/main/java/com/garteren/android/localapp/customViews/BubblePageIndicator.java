/*
 * Wraps the library's bubble page indicator so it swallows every touch. The constructors only pass
 * through, and the touch handler reports each event as consumed without acting on it.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BubblePageIndicator extends com.shuhart.bubblepagerindicator.BubblePageIndicator {

    public BubblePageIndicator(Context context) {
        super(context);
    }

    public BubblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubblePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
