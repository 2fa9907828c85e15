/*
 * A ListView whose layout pass catches an IllegalStateException thrown by the superclass and logs
 * it instead of crashing. performClick only calls through to the superclass.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListView;

public class CustomList extends ListView {
    public CustomList(Context context) {
        super(context);
    }

    public CustomList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void layoutChildren() {
        // Only IllegalStateException is caught; any other exception from the layout pass still
        // propagates.
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            Log.e("ERORR", "This is not realy dangerous problem");
        }
    }
}
