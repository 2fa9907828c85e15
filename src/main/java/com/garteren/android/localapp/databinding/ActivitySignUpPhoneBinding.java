/*
 * Holds typed references to the eight children of R.layout.activity_sign_up_phone, including
 * etPhoneNumber inside tilPhoneNumber, buttonContinue, ivBack and a guideline. The inflate
 * overloads build the layout and pass its root to bind. bind looks up each child by ID in
 * declaration order and builds the instance only when all eight are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root itself must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;

public final class ActivitySignUpPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * Typed as the library's MaskedEditText, so the layout must use that class, or a subclass, for
   * this ID, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final MaskedEditText etPhoneNumber;

  /**
   * A Guideline draws nothing and only positions other views within the ConstraintLayout, yet bind
   * still requires it like every other child.
   */
  @NonNull
  public final Guideline guidelineH5;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvRegTitleScreen;

  @NonNull
  public final TextView tvSignIn;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ActivitySignUpPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull MaskedEditText etPhoneNumber,
      @NonNull Guideline guidelineH5, @NonNull ImageView ivBack,
      @NonNull TextInputLayout tilPhoneNumber, @NonNull TextView tvPhoneNumberTitle,
      @NonNull TextView tvRegTitleScreen, @NonNull TextView tvSignIn) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.etPhoneNumber = etPhoneNumber;
    this.guidelineH5 = guidelineH5;
    this.ivBack = ivBack;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvRegTitleScreen = tvRegTitleScreen;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back, not parent; parent, when given,
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_sign_up_phone, parent, false);
    // A caller asking to attach must pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpPhoneBinding bind(@NonNull View rootView) {
    // Names the ID being looked up, so after a break it identifies the missing view.
    int id;
    // Any null lookup breaks out and skips the return, leading to the exception below.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      MaskedEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // The resource ID is guideline_h5 while the field is guidelineH5, so renaming the ID in the
      // layout means changing this reference as well.
      id = R.id.guideline_h5;
      Guideline guidelineH5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH5 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tilPhoneNumber;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvRegTitleScreen;
      TextView tvRegTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvRegTitleScreen == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The ConstraintLayout cast comes after them,
      // so a missing child is reported first.
      return new ActivitySignUpPhoneBinding((ConstraintLayout) rootView, buttonContinue,
          etPhoneNumber, guidelineH5, ivBack, tilPhoneNumber, tvPhoneNumberTitle, tvRegTitleScreen,
          tvSignIn);
    }
    // getResourceName gives the package:type/entry name for the message, or throws
    // Resources.NotFoundException for an unnamed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
