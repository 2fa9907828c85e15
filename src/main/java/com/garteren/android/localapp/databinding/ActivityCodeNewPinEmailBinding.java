/*
 * Wraps the views of the activity_code_new_pin_email layout: a continue button, a code input with
 * its TextInputLayout, a back icon and four text views. inflate builds the tree and passes its
 * root to bind. bind looks up eight children by id, casts the root to ConstraintLayout and stores
 * everything through the private constructor. A missing id ends bind with a NullPointerException
 * naming that id, so a returned instance never has a null field. The class matches the SMS binding
 * except for its last field, tvSendToEmail.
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

public final class ActivityCodeNewPinEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * Found by its own id, apart from tilConfirmationCode; bind fails if either one is absent.
   */
  @NonNull
  public final TextInputEditText etConfirmationCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputLayout tilConfirmationCode;

  @NonNull
  public final TextView tvAuthTitleScreen;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final TextView tvSendToEmail;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityCodeNewPinEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextInputEditText etConfirmationCode,
      @NonNull ImageView ivBack, @NonNull TextInputLayout tilConfirmationCode,
      @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvResend,
      @NonNull TextView tvResendTimer, @NonNull TextView tvSendToEmail) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.etConfirmationCode = etConfirmationCode;
    this.ivBack = ivBack;
    this.tilConfirmationCode = tilConfirmationCode;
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
  public static ActivityCodeNewPinEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent, addView
   * throws.
   */
  @NonNull
  public static ActivityCodeNewPinEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, never parent. Attaching happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_code_new_pin_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeNewPinEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Example: if tvResend is absent, the block breaks with id set to R.id.tvResend, and
    // tvResendTimer and tvSendToEmail are never looked up.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.etConfirmationCode;
      TextInputEditText etConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmationCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tilConfirmationCode;
      TextInputLayout tilConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmationCode == null) {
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

      return new ActivityCodeNewPinEmailBinding((ConstraintLayout) rootView, buttonContinue,
          etConfirmationCode, ivBack, tilConfirmationCode, tvAuthTitleScreen, tvResend,
          tvResendTimer, tvSendToEmail);
    }
    // Turns the stored numeric id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
