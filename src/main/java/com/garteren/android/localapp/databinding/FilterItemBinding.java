/*
 * Binds the filter_item layout, whose root must be a RelativeLayout, to typed fields for a check
 * image, a label and the item itself. The inflate methods create the tree and pass its root to
 * bind, which requires both child IDs and uses the root itself as the item.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class FilterItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkBoxFilter;

    /**
     * The same object as the root, which getRoot also returns; it is set from the root rather than
     * by an ID search.
     */
    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final TextView textViewFilter;

    /**
     * Only bind calls this, passing the root twice: once as the root and once as item.
     */
    private FilterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkBoxFilter,
            @NonNull RelativeLayout item, @NonNull TextView textViewFilter) {
        this.rootView = rootView;
        this.checkBoxFilter = checkBoxFilter;
        this.item = item;
        this.textViewFilter = textViewFilter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View rootView) {
        // id holds the ID of the first missing view when the block is left early.
        int id;
        // Each lookup sets id first, so a break reports the exact missing view; only failures
        // reach the code after the block.
        missingId: {
            id = R.id.checkBoxFilter;
            ImageView checkBoxFilter = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFilter == null) {
                break missingId;
            }

            // Taken directly from the root because findChildViewById never matches the root view
            // itself. This step cannot fail and leaves id unchanged, and it throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout item = (RelativeLayout) rootView;

            id = R.id.textViewFilter;
            TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
            if (textViewFilter == null) {
                break missingId;
            }

            // Both references to the root are the same cast object, so checking item == getRoot()
            // yields true.
            return new FilterItemBinding((RelativeLayout) rootView, checkBoxFilter, item,
                    textViewFilter);
        }
        // The message carries the resource name of the first missing ID, checkBoxFilter before
        // textViewFilter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
