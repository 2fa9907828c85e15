/*
 * Inflates or wraps the registration_til layout and holds typed references to its ConstraintLayout
 * root and four child views: an EditText, a TextView, a TextInputLayout and a plain View. Both
 * inflate methods end in bind, which checks the children in a fixed order and throws a
 * NullPointerException naming the first missing id. The root is exposed twice, through getRoot and
 * as customTil.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;

public final class RegistrationTilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customTil;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final View view;

  private RegistrationTilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customTil, @NonNull EditText et, @NonNull TextView hint,
      @NonNull TextInputLayout til, @NonNull View view) {
    this.rootView = rootView;
    this.customTil = customTil;
    this.et = et;
    this.hint = hint;
    this.til = til;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps bind working on the layout root.
    // A null parent combined with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.registration_til, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationTilBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is itself the customTil view, so it is taken by cast rather than searched for. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any id is
      // checked.
      ConstraintLayout customTil = (ConstraintLayout) rootView;

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = ViewBindings.findChildViewById(rootView, id);
      if (til == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RegistrationTilBinding((ConstraintLayout) rootView, customTil, et, hint, til,
          view);
    }
    // id still holds the lookup that failed, and getResourceName spells it out for the message.
    // For example, it holds R.id.til when et and hint were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
