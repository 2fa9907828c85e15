/*
 * Binds the confirmation_of_purchase_dialog layout (a title, a description, and cancel and confirm
 * buttons) to final fields under a FrameLayout root. Both inflate overloads lead to bind, which
 * looks up each child by ID in field order and throws on the first one that is absent.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ConfirmationOfPurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private ConfirmationOfPurchaseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationOfPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationOfPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the dialog's own root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.confirmation_of_purchase_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationOfPurchaseDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; for example, if buttonConfirm is absent, id stays
    // R.id.buttonConfirm and the two text views are never searched.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a FrameLayout
      // fails here with ClassCastException even when every child exists.
      return new ConfirmationOfPurchaseDialogBinding((FrameLayout) rootView, buttonCancel,
          buttonConfirm, textViewDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException whose message carries the full resource name
    // of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
