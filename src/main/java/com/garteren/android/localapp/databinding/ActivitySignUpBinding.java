/*
 * Holds typed references to the views of the R.layout.activity_sign_up form, so callers read
 * fields instead of repeating lookups by ID. Both inflate overloads build the layout and hand its
 * root to bind. bind looks up each required child by ID, in the order the fields are declared, and
 * passes them all to the private constructor in one call. Because bind either returns a fully
 * populated instance or throws, no caller ever receives a binding with a null field. Each instance
 * is tied to the one view tree it was built from, and a new inflate produces a new tree and a new
 * binding.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root view through
 * getRoot.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvCity;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final TextInputEditText etDay;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etMonth;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final TextInputEditText etYear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonMale;

  @NonNull
  public final RadioGroup radiogroupGender;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilSurname;

  @NonNull
  public final TextView tvAddPersonalDataTitleScreen;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBirthDateTitle;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvDateError;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGenderError;

  /**
   * Declared as a plain View rather than a TextView, so only View methods are available on it
   * without a cast; the lookup in bind uses the same type.
   */
  @NonNull
  public final View tvGenderErrorSeparator;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvSurnameTitle;

  /**
   * Private, so instances come only from bind, which checks every argument for null before
   * calling; the constructor itself just stores the references.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView actvCity,
      @NonNull Button buttonContinue, @NonNull CheckBox checkboxAgree,
      @NonNull TextInputEditText etDay, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etMonth, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etSurname, @NonNull TextInputEditText etYear,
      @NonNull ImageView ivBack, @NonNull RadioButton radioButtonFemale,
      @NonNull RadioButton radioButtonMale, @NonNull RadioGroup radiogroupGender,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilDateOfBirth,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilSurname, @NonNull TextView tvAddPersonalDataTitleScreen,
      @NonNull TextView tvAgree, @NonNull TextView tvBirthDateTitle, @NonNull TextView tvCityTitle,
      @NonNull TextView tvDateError, @NonNull TextView tvEmailTitle, @NonNull TextView tvGenderError,
      @NonNull View tvGenderErrorSeparator, @NonNull TextView tvNameTitle,
      @NonNull TextView tvReadMore, @NonNull TextView tvSexTitle, @NonNull TextView tvSurnameTitle) {
    this.rootView = rootView;
    this.actvCity = actvCity;
    this.buttonContinue = buttonContinue;
    this.checkboxAgree = checkboxAgree;
    this.etDay = etDay;
    this.etEmail = etEmail;
    this.etMonth = etMonth;
    this.etName = etName;
    this.etSurname = etSurname;
    this.etYear = etYear;
    this.ivBack = ivBack;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radiogroupGender = radiogroupGender;
    this.tilCity = tilCity;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilSurname = tilSurname;
    this.tvAddPersonalDataTitleScreen = tvAddPersonalDataTitleScreen;
    this.tvAgree = tvAgree;
    this.tvBirthDateTitle = tvBirthDateTitle;
    this.tvCityTitle = tvCityTitle;
    this.tvDateError = tvDateError;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGenderError = tvGenderError;
    this.tvGenderErrorSeparator = tvGenderErrorSeparator;
    this.tvNameTitle = tvNameTitle;
    this.tvReadMore = tvReadMore;
    this.tvSexTitle = tvSexTitle;
    this.tvSurnameTitle = tvSurnameTitle;
  }

  /**
   * Returns the top of the inflated tree; every other field is a descendant found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment to the three-argument overload, so the root's layout_
   * attributes get no LayoutParams from a container, and the caller must attach the root somewhere
   * itself.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent still supplies LayoutParams but the
    // returned view is the layout's own root rather than parent, which bind needs; addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // parent is nullable, but a null parent with attachToParent true reaches parent.addView and
    // throws NullPointerException, so a caller asking to attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided its descendants include views with every ID
   * looked up below, each of the declared type.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the code
    // after the block only when a required view is missing. For example, if etEmail is absent, id
    // equals R.id.etEmail when the block exits, and the exception message names that resource.
    missingId: {
      id = R.id.actvCity;
      // findChildViewById searches the descendants of rootView. The local's declared type fixes
      // the cast, so a view with this ID but an incompatible class raises ClassCastException here
      // instead of yielding null.
      AutoCompleteTextView actvCity = ViewBindings.findChildViewById(rootView, id);
      if (actvCity == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.checkboxAgree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.etDay;
      TextInputEditText etDay = ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMonth;
      TextInputEditText etMonth = ViewBindings.findChildViewById(rootView, id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSurname;
      TextInputEditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.etYear;
      TextInputEditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radioButtonFemale;
      RadioButton radioButtonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFemale == null) {
        break missingId;
      }

      id = R.id.radioButtonMale;
      RadioButton radioButtonMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMale == null) {
        break missingId;
      }

      id = R.id.radiogroupGender;
      RadioGroup radiogroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGender == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilDateOfBirth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilSurname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.tvAddPersonalDataTitleScreen;
      TextView tvAddPersonalDataTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPersonalDataTitleScreen == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvBirthDateTitle;
      TextView tvBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDateTitle == null) {
        break missingId;
      }

      id = R.id.tvCityTitle;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tvDateError;
      TextView tvDateError = ViewBindings.findChildViewById(rootView, id);
      if (tvDateError == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvGenderError;
      TextView tvGenderError = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderError == null) {
        break missingId;
      }

      id = R.id.tvGenderErrorSeparator;
      // Looked up as a plain View to match its field, so any view class with this ID satisfies the
      // lookup.
      View tvGenderErrorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderErrorSeparator == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvSexTitle;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tvSurnameTitle;
      TextView tvSurnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurnameTitle == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. rootView is cast after the lookups, so a
      // missing child is reported before a wrong root type would be.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, actvCity, buttonContinue,
          checkboxAgree, etDay, etEmail, etMonth, etName, etSurname, etYear, ivBack,
          radioButtonFemale, radioButtonMale, radiogroupGender, tilCity, tilDateOfBirth, tilEmail,
          tilName, tilSurname, tvAddPersonalDataTitleScreen, tvAgree, tvBirthDateTitle, tvCityTitle,
          tvDateError, tvEmailTitle, tvGenderError, tvGenderErrorSeparator, tvNameTitle,
          tvReadMore, tvSexTitle, tvSurnameTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException instead if the ID has no name in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of the required views fails here at bind time, naming the view,
    // rather than producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
