/*
 * Binds the activity_sign_in_with_phone layout to typed view fields. inflate creates the view tree
 * from that layout and passes its root to bind, which fetches every required child by id in a
 * fixed order and then calls the private constructor. The first lookup that returns null ends the
 * search and bind throws a NullPointerException naming that id, so a returned binding never has a
 * null field. The root ConstraintLayout is stored twice, as the private rootView_ behind getRoot
 * and as the public rootView field.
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

public final class ActivitySignInWithPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonSignInWithCard;

  @NonNull
  public final Button buttonSignInWithPhone;

  /**
   * Typed as MaskedEditText; the layout view with id etPhoneNumber must be that class or a
   * subclass, otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaskedEditText etPhoneNumber;

  /**
   * Bound from the snake_case id focus_thief and converted to camelCase; it is required like the
   * others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final View focusThief;

  /**
   * Guideline is a ConstraintLayout helper view, but it still needs the id guideline_h5 in the
   * layout or bind throws naming it.
   */
  @NonNull
  public final Guideline guidelineH5;

  @NonNull
  public final ImageView ivBack;

  /**
   * Public alias of the layout root, holding the same object as rootView_ and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvAuthTitleScreen;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvSignInDescription;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvWelcome;

  private ActivitySignInWithPhoneBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonContinue, @NonNull Button buttonSignInWithCard,
      @NonNull Button buttonSignInWithPhone, @NonNull MaskedEditText etPhoneNumber,
      @NonNull View focusThief, @NonNull Guideline guidelineH5, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rootView, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextView tvAuthTitleScreen, @NonNull TextView tvPhoneNumberTitle,
      @NonNull TextView tvSignInDescription, @NonNull TextView tvSignUp,
      @NonNull TextView tvWelcome) {
    this.rootView_ = rootView_;
    this.buttonContinue = buttonContinue;
    this.buttonSignInWithCard = buttonSignInWithCard;
    this.buttonSignInWithPhone = buttonSignInWithPhone;
    this.etPhoneNumber = etPhoneNumber;
    this.focusThief = focusThief;
    this.guidelineH5 = guidelineH5;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvAuthTitleScreen = tvAuthTitleScreen;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvSignInDescription = tvSignInDescription;
    this.tvSignUp = tvSignUp;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySignInWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; attaching
    // happens by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_sign_in_with_phone, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInWithPhoneBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, after a break, the error names the first view
    // found missing in the order below.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonSignInWithCard;
      Button buttonSignInWithCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInWithCard == null) {
        break missingId;
      }

      id = R.id.buttonSignInWithPhone;
      Button buttonSignInWithPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInWithPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      MaskedEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.focus_thief;
      View focusThief = ViewBindings.findChildViewById(rootView, id);
      if (focusThief == null) {
        break missingId;
      }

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

      // Cast placed between ivBack and tilPhoneNumber; a non-ConstraintLayout root fails here with
      // a ClassCastException, while any of the seven earlier missing views is reported first by
      // id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tilPhoneNumber;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvAuthTitleScreen;
      TextView tvAuthTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTitleScreen == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvSignInDescription;
      TextView tvSignInDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDescription == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The same rootView is cast again for rootView_ and root fills the public rootView field, so
      // both refer to one object.
      return new ActivitySignInWithPhoneBinding((ConstraintLayout) rootView, buttonContinue,
          buttonSignInWithCard, buttonSignInWithPhone, etPhoneNumber, focusThief, guidelineH5,
          ivBack, root, tilPhoneNumber, tvAuthTitleScreen, tvPhoneNumberTitle, tvSignInDescription,
          tvSignUp, tvWelcome);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name, so a missing tvWelcome is reported by a name ending in id/tvWelcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
