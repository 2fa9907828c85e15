/*
 * Wraps the activity_full_image layout: a ConstraintLayout root with a GestureImageView and a
 * ProgressBar. inflate builds the tree and hands it to bind, which looks up both children. bind
 * returns an instance only when both exist, and otherwise throws with the missing child's resource
 * name.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.garteren.android.localapp.R;

public final class ActivityFullImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Comes from the gestures library. Its layout element must be a GestureImageView, or the
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final GestureImageView imageViewFull;

    @NonNull
    public final ProgressBar progressBar3;

    private ActivityFullImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull GestureImageView imageViewFull, @NonNull ProgressBar progressBar3) {
        this.rootView = rootView;
        this.imageViewFull = imageViewFull;
        this.progressBar3 = progressBar3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params, because attaching here is
        // always disabled.
        View root = inflater.inflate(R.layout.activity_full_image, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullImageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The lookups run in field order, so when both views are missing the error names
        // imageViewFull.
        missingId: {
            id = R.id.imageViewFull;
            GestureImageView imageViewFull = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFull == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivityFullImageBinding((ConstraintLayout) rootView, imageViewFull, progressBar3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
