/*
 * Binds the activity_sign_in_with_phone_code layout to typed view fields. inflate builds the views
 * from that layout and passes the root to bind, which fetches each required child by id in a fixed
 * order. bind throws with the first missing id, so a returned binding has no null fields. Unlike
 * the card and phone bindings, the root is held only privately and reached through getRoot.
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

public final class ActivitySignInWithPhoneCodeBinding implements ViewBinding {
  /**
   * The only reference to the root; bind fills it with the same object it was given, cast to
   * ConstraintLayout.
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

  private ActivitySignInWithPhoneCodeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySignInWithPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInWithPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; attaching is done separately
    // by addView.
    View root = inflater.inflate(R.layout.activity_sign_in_with_phone_code, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInWithPhoneCodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a break leaves it naming the missing view for the
    // message below.
    int id;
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

      // The root cast happens only here, after all seven lookups succeed; a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-id error.
      return new ActivitySignInWithPhoneCodeBinding((ConstraintLayout) rootView, buttonContinue,
          etNewPin, ivBack, tilNewPin, tvAuthTitleScreen, tvResend, tvResendTimer);
    }
    // Reached only through a break; getResourceName converts the id into its resource name, so a
    // missing tvResendTimer is reported by a name ending in id/tvResendTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
