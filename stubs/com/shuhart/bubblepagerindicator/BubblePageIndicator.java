// Stand-in for the bubble page indicator library, which is not served here: a plain View with the
// constructors that the app's subclass calls. Nothing in the app shows the indicator.
package com.shuhart.bubblepagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BubblePageIndicator extends View {

    public BubblePageIndicator(Context context) {
        super(context);
    }

    public BubblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubblePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
