/*
 * Provides typed access to the activity_new_pin layout: a ConstraintLayout root with two buttons,
 * an ImageView and three TextViews. inflate builds the hierarchy and calls bind on its root. bind
 * locates all six children by id and then constructs the object. If any child is missing, bind
 * stops at that point and throws with its resource name, so every public field of a returned
 * instance is non-null.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ActivityNewPinBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot, typed as ConstraintLayout because bind casts it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonEmail;

    @NonNull
    public final Button buttonSms;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvAuthTitleScreen;

    @NonNull
    public final TextView tvChangeCardPassword;

    @NonNull
    public final TextView tvNewPasswordTitle;

    /**
     * Private. bind reaches it only after all six lookups succeed.
     */
    private ActivityNewPinBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonEmail,
            @NonNull Button buttonSms, @NonNull ImageView ivBack, @NonNull TextView tvAuthTitleScreen,
            @NonNull TextView tvChangeCardPassword, @NonNull TextView tvNewPasswordTitle) {
        this.rootView = rootView;
        this.buttonEmail = buttonEmail;
        this.buttonSms = buttonSms;
        this.ivBack = ivBack;
        this.tvAuthTitleScreen = tvAuthTitleScreen;
        this.tvChangeCardPassword = tvChangeCardPassword;
        this.tvNewPasswordTitle = tvNewPasswordTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. With false here, attachment happens solely in
        // the branch below.
        View root = inflater.inflate(R.layout.activity_new_pin, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewPinBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Any break in this block skips the constructor call and lands on the error path, with id
        // set to the failing lookup.
        missingId: {
            id = R.id.buttonEmail;
            Button buttonEmail = ViewBindings.findChildViewById(rootView, id);
            if (buttonEmail == null) {
                break missingId;
            }

            id = R.id.buttonSms;
            Button buttonSms = ViewBindings.findChildViewById(rootView, id);
            if (buttonSms == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The three TextViews are told apart only by id, so this lookup catches a missing
            // tvAuthTitleScreen but not one swapped with another TextView.
            id = R.id.tvAuthTitleScreen;
            TextView tvAuthTitleScreen = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTitleScreen == null) {
                break missingId;
            }

            id = R.id.tvChangeCardPassword;
            TextView tvChangeCardPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeCardPassword == null) {
                break missingId;
            }

            id = R.id.tvNewPasswordTitle;
            TextView tvNewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPasswordTitle == null) {
                break missingId;
            }

            // Runs only when all six views were found. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityNewPinBinding((ConstraintLayout) rootView, buttonEmail, buttonSms, ivBack,
                    tvAuthTitleScreen, tvChangeCardPassword, tvNewPasswordTitle);
        }
        // Example: if buttonEmail and buttonSms are found but ivBack is not, id is R.id.ivBack and
        // the text ends with com.garteren.android.localapp:id/ivBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
