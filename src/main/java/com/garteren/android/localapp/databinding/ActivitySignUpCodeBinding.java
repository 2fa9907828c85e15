/*
 * Holds typed references to the seven children of R.layout.activity_sign_up_code: buttonContinue,
 * etNewPin inside tilNewPin, ivBack and three text views. The inflate overloads build the layout
 * and pass its root to bind. bind looks up each child by ID in declaration order and constructs
 * the binding only when all seven are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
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

public final class ActivitySignUpCodeBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout; bind casts it only after every child lookup succeeds.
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

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private ActivitySignUpCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextInputEditText etNewPin,
      @NonNull ImageView ivBack, @NonNull TextInputLayout tilNewPin,
      @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvResend,
      @NonNull TextView tvResendTimer) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.etNewPin = etNewPin;
    this.ivBack = ivBack;
    this.tilNewPin = tilNewPin;
    this.tvAuthTitleScreen = tvAuthTitleScreen;
    this.tvResend = tvResend;
    this.tvResendTimer = tvResendTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's root and not
    // parent; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_sign_up_code, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpCodeBinding bind(@NonNull View rootView) {
    // After a failed lookup, id names the view that was missing. For example, if tvResend is
    // absent, id is R.id.tvResend when the exception is built.
    int id;
    // Each break skips the return below, so leaving the block means a lookup returned null.
    missingId: {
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

      // Reached only when all seven lookups returned non-null views of the declared types.
      return new ActivitySignUpCodeBinding((ConstraintLayout) rootView, buttonContinue, etNewPin,
          ivBack, tilNewPin, tvAuthTitleScreen, tvResend, tvResendTimer);
    }
    // getResourceName converts the ID to its package:type/entry form for the message. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
