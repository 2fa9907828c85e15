/*
 * Turns single taps on RecyclerView rows into item-click callbacks carrying the tapped child view
 * and its adapter position. Each intercepted touch event is fed to a GestureDetector, whose
 * single-tap callback looks up the child under the touch point.
 */
package com.garteren.android.localapp.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener itemClickListener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // recyclerView is assigned in onInterceptTouchEvent before the detector runs, so
                // it is set here; a tap on empty space finds no child and is ignored.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && itemClickListener != null) {
                    itemClickListener.onItemClick(childView,
                            recyclerView.getChildAdapterPosition(childView));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NotNull MotionEvent e) {
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView, so scrolling and row touches
        // keep working and onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
