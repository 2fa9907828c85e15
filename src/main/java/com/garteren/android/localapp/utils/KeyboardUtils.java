/*
 * Hides the soft keyboard and reports when it opens or closes by watching layout passes of an
 * activity's content view.
 */
package com.garteren.android.localapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service, nothing is hidden.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Calls the listener whenever the keyboard opens or closes: the keyboard counts as open when it
     * hides more than a sixth of the activity's content view.
     */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        // A one-element array lets the layout callback keep the last reported state, so the
        // listener fires only on a change and not on every layout pass.
        final boolean[] visible = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int height = root.getRootView().getHeight();
            // For example, a root 1800 px tall whose visible frame ends at 1000 px hides 800 px,
            // which is more than 300, so the keyboard counts as open.
            boolean isVisible = height - rect.bottom > height / 6;
            if (isVisible != visible[0]) {
                visible[0] = isVisible;
                listener.onToggleSoftKeyboard(isVisible);
            }
        });
    }
}
