/*
 * Binds the activity_code_new_pin_sms layout, which holds a continue button, a code input inside a
 * TextInputLayout, a back icon and four text views. inflate creates the tree and forwards its root
 * to bind. bind resolves eight children by id in declaration order, casts the root to
 * ConstraintLayout and hands every reference to the private constructor. If any id is missing,
 * bind throws a NullPointerException carrying that id's name instead of returning. The class has
 * the same shape as the email binding, with tvSendToNumber in place of tvSendToEmail.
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

public final class ActivityCodeNewPinSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextInputEditText etConfirmationCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by its own id, separately from etConfirmationCode; a layout missing either one fails to
   * bind.
   */
  @NonNull
  public final TextInputLayout tilConfirmationCode;

  @NonNull
  public final TextView tvAuthTitleScreen;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final TextView tvSendToNumber;

  /**
   * Private and called only from bind once all eight views are known to be non-null.
   */
  private ActivityCodeNewPinSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextInputEditText etConfirmationCode,
      @NonNull ImageView ivBack, @NonNull TextInputLayout tilConfirmationCode,
      @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvResend,
      @NonNull TextView tvResendTimer, @NonNull TextView tvSendToNumber) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.etConfirmationCode = etConfirmationCode;
    this.ivBack = ivBack;
    this.tilConfirmationCode = tilConfirmationCode;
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

  @NonNull
  public static ActivityCodeNewPinSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the attach step calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityCodeNewPinSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which is what bind expects to
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_code_new_pin_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing these ids. A different root type
   * passes every lookup and then fails with ClassCastException in the final constructor call.
   */
  @NonNull
  public static ActivityCodeNewPinSmsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Example: if both ivBack and tvSendToNumber are missing, only ivBack is reported, since the
    // block exits at the first failed check.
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

      id = R.id.tvSendToNumber;
      TextView tvSendToNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToNumber == null) {
        break missingId;
      }

      return new ActivityCodeNewPinSmsBinding((ConstraintLayout) rootView, buttonContinue,
          etConfirmationCode, ivBack, tilConfirmationCode, tvAuthTitleScreen, tvResend,
          tvResendTimer, tvSendToNumber);
    }
    // Builds the error text from the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
