/*
 * Binds the activity_sign_in_with_card layout to typed view fields. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by id and passes
 * them all to the private constructor. If any lookup fails, bind stops at that id and throws, so a
 * binding that is returned has every field non-null. The layout root is reachable both through
 * getRoot and through the public rootView field, and bind fills both with the same
 * ConstraintLayout object.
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

public final class ActivitySignInWithCardBinding implements ViewBinding {
  /**
   * Backs getRoot; bind sets this and the public rootView field to the same cast object, so either
   * reference gives the layout root.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final TextInputEditText etCardPassword;

  @NonNull
  public final ImageView ivBack;

  /**
   * Public alias of the layout root, holding the same object as rootView_ and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout tilCardNumber;

  @NonNull
  public final TextInputLayout tilCardPassword;

  @NonNull
  public final TextView tvAuthTitleScreen;

  @NonNull
  public final TextView tvCardNumberTitle;

  @NonNull
  public final TextView tvCardPasswordTitle;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignUp;

  private ActivitySignInWithCardBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonContinue, @NonNull TextInputEditText etCardNumber,
      @NonNull TextInputEditText etCardPassword, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rootView, @NonNull TextInputLayout tilCardNumber,
      @NonNull TextInputLayout tilCardPassword, @NonNull TextView tvAuthTitleScreen,
      @NonNull TextView tvCardNumberTitle, @NonNull TextView tvCardPasswordTitle,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvSignUp) {
    this.rootView_ = rootView_;
    this.buttonContinue = buttonContinue;
    this.etCardNumber = etCardNumber;
    this.etCardPassword = etCardPassword;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.tilCardNumber = tilCardNumber;
    this.tilCardPassword = tilCardPassword;
    this.tvAuthTitleScreen = tvAuthTitleScreen;
    this.tvCardNumberTitle = tvCardNumberTitle;
    this.tvCardPasswordTitle = tvCardPasswordTitle;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySignInWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is built without parent layout params and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and attaching is done
    // by addView below, so bind always receives the layout root itself rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_sign_in_with_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInWithCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a null result leaves the block with id still naming
    // the missing view, which the error below reports.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etCardPassword;
      TextInputEditText etCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCardPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This cast needs rootView to be a ConstraintLayout; it runs after the first four lookups,
      // so a layout that lacks buttonContinue reports that id before a wrong root type is noticed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tilCardNumber;
      TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.tilCardPassword;
      TextInputLayout tilCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCardPassword == null) {
        break missingId;
      }

      id = R.id.tvAuthTitleScreen;
      TextView tvAuthTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTitleScreen == null) {
        break missingId;
      }

      id = R.id.tvCardNumberTitle;
      TextView tvCardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvCardPasswordTitle;
      TextView tvCardPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; rootView is cast again for rootView_, so
      // rootView_ and rootView end up holding the same object as root.
      return new ActivitySignInWithCardBinding((ConstraintLayout) rootView, buttonContinue,
          etCardNumber, etCardPassword, ivBack, root, tilCardNumber, tilCardPassword,
          tvAuthTitleScreen, tvCardNumberTitle, tvCardPasswordTitle, tvForgotPassword,
          tvSignUp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing tvSignUp is reported by a name ending in id/tvSignUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
