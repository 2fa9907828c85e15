/*
 * Ties the activity_new_pin_sms layout to typed references for its eight required child views.
 * inflate builds the hierarchy from the layout resource and hands its root to bind. bind looks up
 * every child by id in a fixed order, then either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find. The fields are final and set once in
 * the private constructor, so a built instance holds non-null views from one hierarchy, reachable
 * through getRoot.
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

public final class ActivityNewPinSmsBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextInputEditText etNewPin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputLayout tilNewPin;

  @NonNull
  public final TextView tvAuthTitleScreen;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final TextView tvSendToNumber;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityNewPinSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextInputEditText etNewPin,
      @NonNull ImageView ivBack, @NonNull TextInputLayout tilNewPin,
      @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvResend,
      @NonNull TextView tvResendTimer, @NonNull TextView tvSendToNumber) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.etNewPin = etNewPin;
    this.ivBack = ivBack;
    this.tilNewPin = tilNewPin;
    this.tvAuthTitleScreen = tvAuthTitleScreen;
    this.tvResend = tvResend;
    this.tvResendTimer = tvResendTimer;
    this.tvSendToNumber = tvSendToNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityNewPinSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPinSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because with true LayoutInflater would return parent
    // instead of the inflated root, and bind would search and cast the wrong view; the parent is
    // still used to build layout params.
    View root = inflater.inflate(R.layout.activity_new_pin_sms, parent, false);
    // Attaching by hand keeps the result the layout's own root; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPinSmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and id is overwritten before each one, so if both etNewPin and
      // tvResend are absent, the message names etNewPin.
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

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

      id = R.id.tvSendToNumber;
      TextView tvSendToNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewPinSmsBinding((ConstraintLayout) rootView, buttonContinue, etNewPin,
          ivBack, tilNewPin, tvAuthTitleScreen, tvResend, tvResendTimer, tvSendToNumber);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
