/*
 * Inflates or wraps the sms_dialog layout and holds typed references to its LinearLayout root, a
 * Button and two TextViews. The inflate methods build a detached root, add it to a parent if
 * asked, and pass it to bind. bind resolves the three children by id and throws a
 * NullPointerException naming the first one missing, so an instance exists only after all three
 * are found.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class SmsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEnterPin;

  @NonNull
  public final TextView textViewGetmessage;

  @NonNull
  public final TextView textViewThanks;

  private SmsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEnterPin,
      @NonNull TextView textViewGetmessage, @NonNull TextView textViewThanks) {
    this.rootView = rootView;
    this.buttonEnterPin = buttonEnterPin;
    this.textViewGetmessage = textViewGetmessage;
    this.textViewThanks = textViewThanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root rather than parent, which
    // is the view bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.sms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order buttonEnterPin, textViewGetmessage, textViewThanks. If only
    // textViewThanks is absent, the first two succeed and the exception names textViewThanks.
    missingId: {
      id = R.id.buttonEnterPin;
      Button buttonEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterPin == null) {
        break missingId;
      }

      id = R.id.textViewGetmessage;
      TextView textViewGetmessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetmessage == null) {
        break missingId;
      }

      id = R.id.textViewThanks;
      TextView textViewThanks = ViewBindings.findChildViewById(rootView, id);
      if (textViewThanks == null) {
        break missingId;
      }

      return new SmsDialogBinding((LinearLayout) rootView, buttonEnterPin, textViewGetmessage,
          textViewThanks);
    }
    // getResourceName converts the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
