/*
 * Gives typed access to the three child views of the filter_header layout, whose root must be a
 * LinearLayout. The inflate methods build the tree and call bind, which looks up each child by ID
 * in order, and then either constructs the binding or throws naming the first missing ID.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class FilterHeaderBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; bind's cast guarantees it is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutRedLine;

    @NonNull
    public final TextView textViewLeft;

    @NonNull
    public final TextView textViewRight;

    /**
     * Reachable only from bind; its parameter order must match that call, because textViewLeft and
     * textViewRight share a type and swapping them would compile.
     */
    private FilterHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutRedLine, @NonNull TextView textViewLeft,
            @NonNull TextView textViewRight) {
        this.rootView = rootView;
        this.layoutRedLine = layoutRedLine;
        this.textViewLeft = textViewLeft;
        this.textViewRight = textViewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container from which to produce
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives the inflated root; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterHeaderBinding bind(@NonNull View rootView) {
        // id holds the ID of the first missing view when the block is left early.
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was null; a
        // success returns from inside the block.
        missingId: {
            id = R.id.layoutRedLine;
            // Searches below the root only; a view whose ID matches the root itself would not be
            // found.
            LinearLayout layoutRedLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutRedLine == null) {
                break missingId;
            }

            id = R.id.textViewLeft;
            TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (textViewLeft == null) {
                break missingId;
            }

            id = R.id.textViewRight;
            TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
            if (textViewRight == null) {
                break missingId;
            }

            // The root cast runs after all three children are found, so a wrong root class
            // surfaces as ClassCastException rather than as a missing-view error.
            return new FilterHeaderBinding((LinearLayout) rootView, layoutRedLine, textViewLeft,
                    textViewRight);
        }
        // The failing ID is resolved to its resource name for the message, so the exception reads
        // as a layout name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
