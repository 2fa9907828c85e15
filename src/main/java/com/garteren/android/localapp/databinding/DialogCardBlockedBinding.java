/*
 * Binds the dialog_card_blocked layout, a CardView root with an apply button and a dialog_phone
 * text view, to final fields. bind checks both children by ID and throws naming the first absent
 * one. The inflate overloads inflate the layout detached and pass the root to bind.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class DialogCardBlockedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final TextView dialogPhone;

  private DialogCardBlockedBinding(@NonNull CardView rootView, @NonNull Button apply,
      @NonNull TextView dialogPhone) {
    this.rootView = rootView;
    this.apply = apply;
    this.dialogPhone = dialogPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; parent, if given, supplies layout params only.
    View root = inflater.inflate(R.layout.dialog_card_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardBlockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the field name is camel case, so the lookup must
      // use R.id.dialog_phone.
      id = R.id.dialog_phone;
      TextView dialogPhone = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhone == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a CardView still fails this
      // cast.
      return new DialogCardBlockedBinding((CardView) rootView, apply, dialogPhone);
    }
    // Resolves the numeric id into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
