/*
 * Binds the activity_filter layout, a ConstraintLayout root holding two buttons, a footer, a
 * FilterHeader, a container and two list views, to typed fields. inflate creates the tree and
 * delegates to bind. bind resolves the seven children in declaration order and constructs the
 * instance only when all are present. A missing child makes bind throw with that child's resource
 * name, so a caller never receives a binding with null fields.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.FilterHeader;

public final class ActivityFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, the type bind casts the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final LinearLayout footer;

    /**
     * Declared as FilterHeader, so the layout element with id header must be that class. A
     * different class causes ClassCastException during bind.
     */
    @NonNull
    public final FilterHeader header;

    @NonNull
    public final RelativeLayout itemsCon;

    @NonNull
    public final ListView listViewFilterLeft;

    @NonNull
    public final ListView listViewFilterRight;

    /**
     * Private, so bind is the only way to obtain an instance, and bind calls it only after every
     * view has been found.
     */
    private ActivityFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonOk, @NonNull LinearLayout footer, @NonNull FilterHeader header,
            @NonNull RelativeLayout itemsCon, @NonNull ListView listViewFilterLeft,
            @NonNull ListView listViewFilterRight) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.footer = footer;
        this.header = header;
        this.itemsCon = itemsCon;
        this.listViewFilterLeft = listViewFilterLeft;
        this.listViewFilterRight = listViewFilterRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The parent still supplies layout params
        // for the root.
        View root = inflater.inflate(R.layout.activity_filter, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFilterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonOk;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            FilterHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The layout id is items_con while the field is itemsCon, so searching the layout for
            // the field name will not find it.
            id = R.id.items_con;
            RelativeLayout itemsCon = ViewBindings.findChildViewById(rootView, id);
            if (itemsCon == null) {
                break missingId;
            }

            id = R.id.listViewFilterLeft;
            ListView listViewFilterLeft = ViewBindings.findChildViewById(rootView, id);
            if (listViewFilterLeft == null) {
                break missingId;
            }

            id = R.id.listViewFilterRight;
            ListView listViewFilterRight = ViewBindings.findChildViewById(rootView, id);
            if (listViewFilterRight == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The cast requires the root to
            // be a ConstraintLayout.
            return new ActivityFilterBinding((ConstraintLayout) rootView, buttonCancel, buttonOk, footer, header,
                    itemsCon, listViewFilterLeft, listViewFilterRight);
        }
        // Example: if buttonCancel, buttonOk and footer exist but header does not, id is
        // R.id.header and the exception names com.garteren.android.localapp:id/header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
