/*
 * Holds typed references to the views of the activity_enter_smscode layout, so callers read fields
 * instead of repeating id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each of the eight required children by id, casts the root to RelativeLayout and
 * builds the object through the private constructor. Each field is set once there and never
 * reassigned, so one instance mirrors exactly one inflated tree. If any child is absent, bind
 * throws rather than return a partial binding.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.Header;

public final class ActivityEnterSmscodeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it already narrowed to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final EditText editTextValidationCode;

    /**
     * Typed as the app's own Header class, so the element with this id must be a Header or a
     * subclass. Otherwise the generic lookup in bind fails with ClassCastException rather than a
     * missing-view error.
     */
    @NonNull
    public final Header header;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ScrollView scrollViewCode;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textViewCardNumber;

    @NonNull
    public final TextView textViewForgotPIN;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here.
     */
    private ActivityEnterSmscodeBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonNext,
            @NonNull EditText editTextValidationCode, @NonNull Header header, @NonNull ImageView imageView3,
            @NonNull ScrollView scrollViewCode, @NonNull TextView textView4, @NonNull TextView textViewCardNumber,
            @NonNull TextView textViewForgotPIN) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.editTextValidationCode = editTextValidationCode;
        this.header = header;
        this.imageView3 = imageView3;
        this.scrollViewCode = scrollViewCode;
        this.textView4 = textView4;
        this.textViewCardNumber = textViewCardNumber;
        this.textViewForgotPIN = textViewForgotPIN;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnterSmscodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnterSmscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create fitting layout params for the root.
        // Attachment is deferred to the next step because false is passed here.
        View root = inflater.inflate(R.layout.activity_enter_smscode, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since the parent is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnterSmscodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Every failed lookup breaks out of this labeled block to the shared error path below,
        // with id still naming the view that was not found.
        missingId: {
            id = R.id.buttonNext;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.editTextValidationCode;
            EditText editTextValidationCode = ViewBindings.findChildViewById(rootView, id);
            if (editTextValidationCode == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.scrollViewCode;
            ScrollView scrollViewCode = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewCode == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textViewCardNumber;
            TextView textViewCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewCardNumber == null) {
                break missingId;
            }

            id = R.id.textViewForgotPIN;
            TextView textViewForgotPIN = ViewBindings.findChildViewById(rootView, id);
            if (textViewForgotPIN == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
            // ClassCastException here, even after all lookups have passed.
            return new ActivityEnterSmscodeBinding((RelativeLayout) rootView, buttonNext, editTextValidationCode,
                    header, imageView3, scrollViewCode, textView4, textViewCardNumber, textViewForgotPIN);
        }
        // Example: if buttonNext and editTextValidationCode are found but header is not, id is
        // R.id.header. The message then ends with com.garteren.android.localapp:id/header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
