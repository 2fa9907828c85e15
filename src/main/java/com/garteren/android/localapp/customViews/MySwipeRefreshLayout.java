/*
 * A SwipeRefreshLayout that stops intercepting a gesture once its horizontal movement from the
 * touch-down point exceeds the system touch slop. After that, the gesture's events go to the
 * children. Vertical drags still reach the pull-to-refresh handling.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    private final int mTouchSlop;
    /**
     * Set once a gesture has gone too far sideways. It stays set for all later moves until the
     * next ACTION_DOWN.
     */
    private boolean mDeclined;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the x coordinate of the touch-down is kept; later moves are measured from
                // it.
                mPrevX = MotionEvent.obtain(event).getX();
                mDeclined = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // Example: with a 16 px slop, a move 20 px left or right of the down point
                // declines the gesture. Moving back within 16 px does not undo this.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true;
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
