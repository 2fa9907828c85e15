/*
 * Binds the views of the edit-profile layout to typed public fields, so callers reach each view
 * without doing their own lookups. inflate turns the layout resource into a view tree and passes
 * its root to bind. bind looks up every required child by id in a fixed order. It either builds
 * the binding with all of them or throws, naming the first id it could not find. The constructor
 * is private and only stores what bind hands it, so each instance comes from bind, and every field
 * points to a view under the root that getRoot returns.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;

/**
 * Meets the ViewBinding contract by returning the layout's top-level ConstraintLayout from
 * getRoot; all other state is the public final view fields, which are set once and never
 * reassigned.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Top of the bound view tree. It is kept private and exposed only through getRoot, whose return
   * type narrows View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvCity;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final TextView deleteAccount;

  /**
   * etDay, etMonth and etYear are three separate inputs, each found by its own id, so a layout
   * that lacks any one of them makes bind fail.
   */
  @NonNull
  public final TextInputEditText etDay;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etMonth;

  @NonNull
  public final TextInputEditText etName;

  /**
   * Unlike the other text inputs, this field is typed as MaskedEditText rather than
   * TextInputEditText, so the view under this id must be of that class for bind to succeed.
   */
  @NonNull
  public final MaskedEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final TextInputEditText etYear;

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
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilSurname;

  @NonNull
  public final TextView tvAddPersonalDataTitleScreen;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBirthDateTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvDateError;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGenderError;

  /**
   * This field is typed as a plain View despite its tv prefix, so it accepts any view class and
   * offers only View methods without a cast.
   */
  @NonNull
  public final View tvGenderErrorSeparator;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvSurnameTitle;

  /**
   * Only bind calls this constructor, and it passes views it has already checked for null, so the
   * constructor stores them as given without further checks.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvCity, @NonNull Button buttonSave,
      @NonNull CheckBox checkboxAgree, @NonNull TextView deleteAccount,
      @NonNull TextInputEditText etDay, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etMonth, @NonNull TextInputEditText etName,
      @NonNull MaskedEditText etPhoneNumber, @NonNull TextInputEditText etSurname,
      @NonNull TextInputEditText etYear, @NonNull RadioButton radioButtonFemale,
      @NonNull RadioButton radioButtonMale, @NonNull RadioGroup radiogroupGender,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilDateOfBirth,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPhoneNumber, @NonNull TextInputLayout tilSurname,
      @NonNull TextView tvAddPersonalDataTitleScreen, @NonNull TextView tvAgree,
      @NonNull TextView tvBirthDateTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvCityTitle, @NonNull TextView tvDateError, @NonNull TextView tvDone,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvGenderError,
      @NonNull View tvGenderErrorSeparator, @NonNull TextView tvNameTitle,
      @NonNull TextView tvPhoneNumberTitle, @NonNull TextView tvReadMore,
      @NonNull TextView tvSexTitle, @NonNull TextView tvSurnameTitle) {
    this.rootView = rootView;
    this.actvCity = actvCity;
    this.buttonSave = buttonSave;
    this.checkboxAgree = checkboxAgree;
    this.deleteAccount = deleteAccount;
    this.etDay = etDay;
    this.etEmail = etEmail;
    this.etMonth = etMonth;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.etSurname = etSurname;
    this.etYear = etYear;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radiogroupGender = radiogroupGender;
    this.tilCity = tilCity;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilSurname = tilSurname;
    this.tvAddPersonalDataTitleScreen = tvAddPersonalDataTitleScreen;
    this.tvAgree = tvAgree;
    this.tvBirthDateTitle = tvBirthDateTitle;
    this.tvCancel = tvCancel;
    this.tvCityTitle = tvCityTitle;
    this.tvDateError = tvDateError;
    this.tvDone = tvDone;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGenderError = tvGenderError;
    this.tvGenderErrorSeparator = tvGenderErrorSeparator;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvReadMore = tvReadMore;
    this.tvSexTitle = tvSexTitle;
    this.tvSurnameTitle = tvSurnameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout's own root, and bind would then search the wrong
    // view. Passing parent here still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when a lookup returns null, id still holds
      // the view that was missing. findChildViewById searches only the views below rootView, never
      // rootView itself.
      id = R.id.actvCity;
      // The generic result type is taken from the variable. A view of another class under this id
      // therefore throws ClassCastException at this assignment rather than taking the null branch.
      AutoCompleteTextView actvCity = ViewBindings.findChildViewById(rootView, id);
      if (actvCity == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkboxAgree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // Lookups run in source order and stop at the first miss. For example, if both etDay and
      // tvDone are absent, the loop breaks here, and the error names etDay without tvDone ever
      // being looked up.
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

      id = R.id.etPhoneNumber;
      MaskedEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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
      // The group and its two buttons are checked separately, so the layout must give all three
      // their own ids even though the buttons may sit inside the group.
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

      id = R.id.tilPhoneNumber;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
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

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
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

      // Because the variable is typed View, any view class with this id passes the lookup; only a
      // missing id fails.
      id = R.id.tvGenderErrorSeparator;
      View tvGenderErrorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderErrorSeparator == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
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

      // Reached only when every lookup above has returned non-null. Several parameters share a
      // type, such as the many TextView fields, so a swapped argument would still compile. The
      // order here must follow the constructor's parameter list exactly.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, actvCity, buttonSave,
          checkboxAgree, deleteAccount, etDay, etEmail, etMonth, etName, etPhoneNumber, etSurname,
          etYear, radioButtonFemale, radioButtonMale, radiogroupGender, tilCity, tilDateOfBirth,
          tilEmail, tilName, tilPhoneNumber, tilSurname, tvAddPersonalDataTitleScreen, tvAgree,
          tvBirthDateTitle, tvCancel, tvCityTitle, tvDateError, tvDone, tvEmailTitle,
          tvGenderError, tvGenderErrorSeparator, tvNameTitle, tvPhoneNumberTitle, tvReadMore,
          tvSexTitle, tvSurnameTitle);
    }
    // getResourceName returns the full name in the form package:type/entry, for example
    // com.garteren.android.localapp:id/etDay. The message therefore names the missing view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, and no binding object is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
