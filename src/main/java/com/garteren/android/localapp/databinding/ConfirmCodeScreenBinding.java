/*
 * Builds a typed holder for the views of the confirm_code_screen layout, so callers reach each
 * widget through a final field instead of separate findViewById calls. A caller either uses one of
 * the inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required child by resource ID in a fixed order and constructs the
 * holder only when all of them are found. The first missing child aborts with an exception naming
 * its ID. Once built, the instance never changes, and getRoot returns the LinearLayout at the top
 * of the hierarchy.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;

public final class ConfirmCodeScreenBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the same passed-in view for this field and for the public
   * rootView field, so both refer to one instance.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ConstraintLayout clHelpMessage;

  @NonNull
  public final EditText etConfirmCode;

  @NonNull
  public final TextInputEditText etNewPin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackPinScreen;

  @NonNull
  public final ImageView ivCallPinScreen;

  @NonNull
  public final ConstraintLayout nextToMainScreen;

  /**
   * Not found by an ID lookup: bind fills it with the root view itself cast to LinearLayout, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tilNewPin;

  @NonNull
  public final TextView tvAlertConfirmCodeMessage;

  @NonNull
  public final TextView tvAuthTitleScreen;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPinTitle;

  @NonNull
  public final TextView tvRegistrationTitlePinScreen;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final View viewBack;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field really is non-null as annotated.
   */
  private ConfirmCodeScreenBinding(@NonNull LinearLayout rootView_, @NonNull ImageView arrowNext,
      @NonNull Button buttonContinue, @NonNull ConstraintLayout clHelpMessage,
      @NonNull EditText etConfirmCode, @NonNull TextInputEditText etNewPin, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackPinScreen, @NonNull ImageView ivCallPinScreen,
      @NonNull ConstraintLayout nextToMainScreen, @NonNull LinearLayout rootView,
      @NonNull TextInputLayout tilNewPin, @NonNull TextView tvAlertConfirmCodeMessage,
      @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvNext, @NonNull TextView tvPinTitle,
      @NonNull TextView tvRegistrationTitlePinScreen, @NonNull TextView tvResend,
      @NonNull TextView tvResendCode, @NonNull TextView tvResendTimer, @NonNull View viewBack) {
    this.rootView_ = rootView_;
    this.arrowNext = arrowNext;
    this.buttonContinue = buttonContinue;
    this.clHelpMessage = clHelpMessage;
    this.etConfirmCode = etConfirmCode;
    this.etNewPin = etNewPin;
    this.ivBack = ivBack;
    this.ivBackPinScreen = ivBackPinScreen;
    this.ivCallPinScreen = ivCallPinScreen;
    this.nextToMainScreen = nextToMainScreen;
    this.rootView = rootView;
    this.tilNewPin = tilNewPin;
    this.tvAlertConfirmCodeMessage = tvAlertConfirmCodeMessage;
    this.tvAuthTitleScreen = tvAuthTitleScreen;
    this.tvNext = tvNext;
    this.tvPinTitle = tvPinTitle;
    this.tvRegistrationTitlePinScreen = tvRegistrationTitlePinScreen;
    this.tvResend = tvResend;
    this.tvResendCode = tvResendCode;
    this.tvResendTimer = tvResendTimer;
    this.viewBack = viewBack;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into layout params, and
   * the view is left detached.
   */
  @NonNull
  public static ConfirmCodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ConfirmCodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the inflated root rather than the parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.confirm_code_screen, parent, false);
    // Attaching here keeps the root reference for bind; addView appends the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmCodeScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the ID of the view
    // that was not found.
    int id;
    // The block ends in a return, so control only reaches the code after it through a break, which
    // means some view is missing.
    missingId: {
      id = R.id.arrowNext;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // and returns null when no view has the ID.
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.clHelpMessage;
      ConstraintLayout clHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (clHelpMessage == null) {
        break missingId;
      }

      id = R.id.etConfirmCode;
      EditText etConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmCode == null) {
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

      id = R.id.ivBackPinScreen;
      ImageView ivBackPinScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPinScreen == null) {
        break missingId;
      }

      id = R.id.ivCallPinScreen;
      ImageView ivCallPinScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPinScreen == null) {
        break missingId;
      }

      id = R.id.nextToMainScreen;
      ConstraintLayout nextToMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (nextToMainScreen == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after the nine earlier lookups have already passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tilNewPin;
      TextInputLayout tilNewPin = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPin == null) {
        break missingId;
      }

      id = R.id.tvAlertConfirmCodeMessage;
      TextView tvAlertConfirmCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertConfirmCodeMessage == null) {
        break missingId;
      }

      id = R.id.tvAuthTitleScreen;
      TextView tvAuthTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTitleScreen == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPinTitle;
      TextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      id = R.id.tvRegistrationTitlePinScreen;
      TextView tvRegistrationTitlePinScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationTitlePinScreen == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      TextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.viewBack;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, giving the same instance as
      // rootLayout.
      return new ConfirmCodeScreenBinding((LinearLayout) rootView, arrowNext, buttonContinue,
          clHelpMessage, etConfirmCode, etNewPin, ivBack, ivBackPinScreen, ivCallPinScreen,
          nextToMainScreen, rootLayout, tilNewPin, tvAlertConfirmCodeMessage, tvAuthTitleScreen,
          tvNext, tvPinTitle, tvRegistrationTitlePinScreen, tvResend, tvResendCode, tvResendTimer,
          viewBack);
    }
    // Example: if only tvResendTimer is absent, every earlier lookup succeeded, id still holds
    // R.id.tvResendTimer, and getResourceName returns its full name in the form
    // package:id/tvResendTimer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
