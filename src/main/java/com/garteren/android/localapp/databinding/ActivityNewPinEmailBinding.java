/*
 * Exposes the views of the activity_new_pin_email layout as typed fields on a ConstraintLayout
 * root. These include a Material TextInputLayout and its TextInputEditText, a button, a back
 * ImageView and four TextViews. inflate creates the tree and delegates to bind. bind finds all
 * eight children in declaration order before calling the private constructor. When any child is
 * missing, bind throws with that view's resource name, so no instance ever has null fields.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;

public final class ActivityNewPinEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonContinue;

    /**
     * Bound by its own id, not obtained from tilNewPin, so the edit text needs its own id in the
     * layout even though it sits inside the input layout.
     */
    @NonNull
    public final TextInputEditText etNewPin;

    @NonNull
    public final ImageView ivBack;

    /**
     * Must be a Material TextInputLayout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextInputLayout tilNewPin;

    @NonNull
    public final TextView tvAuthTitleScreen;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView tvResendTimer;

    @NonNull
    public final TextView tvSendToEmail;

    /**
     * Reached only from bind, which passes it eight views already checked for null.
     */
    private ActivityNewPinEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonContinue,
            @NonNull TextInputEditText etNewPin, @NonNull ImageView ivBack, @NonNull TextInputLayout tilNewPin,
            @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvResend, @NonNull TextView tvResendTimer,
            @NonNull TextView tvSendToEmail) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.etNewPin = etNewPin;
        this.ivBack = ivBack;
        this.tilNewPin = tilNewPin;
        this.tvAuthTitleScreen = tvAuthTitleScreen;
        this.tvResend = tvResend;
        this.tvResendTimer = tvResendTimer;
        this.tvSendToEmail = tvSendToEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewPinEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewPinEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never done by the inflater here. A non-null parent only provides layout
        // params for the root.
        View root = inflater.inflate(R.layout.activity_new_pin_email, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws at this point.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewPinEmailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The block is left early on the first null lookup, and id then identifies that view for
        // the message below.
        missingId: {
            id = R.id.buttonContinue;
            Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            // Found independently of tilNewPin, so a missing etNewPin is reported by its own id
            // even when tilNewPin exists.
            id = R.id.etNewPin;
            TextInputEditText etNewPin = ViewBindings.findChildViewById(rootView, id);
            if (etNewPin == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tilNewPin;
            TextInputLayout tilNewPin = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPin == null) {
                break missingId;
            }

            id = R.id.tvAuthTitleScreen;
            TextView tvAuthTitleScreen = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTitleScreen == null) {
                break missingId;
            }

            id = R.id.tvResend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            id = R.id.tvResendTimer;
            TextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvResendTimer == null) {
                break missingId;
            }

            id = R.id.tvSendToEmail;
            TextView tvSendToEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSendToEmail == null) {
                break missingId;
            }

            // All eight views are present here. The cast fails if the layout root is not a
            // ConstraintLayout.
            return new ActivityNewPinEmailBinding((ConstraintLayout) rootView, buttonContinue, etNewPin, ivBack,
                    tilNewPin, tvAuthTitleScreen, tvResend, tvResendTimer, tvSendToEmail);
        }
        // Example: if the first five views are found but tvResend is absent, id is R.id.tvResend
        // and the message ends with com.garteren.android.localapp:id/tvResend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
