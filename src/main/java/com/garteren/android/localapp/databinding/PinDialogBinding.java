/*
 * Binds the pin_dialog layout's two buttons and two text views to typed fields. inflate builds the
 * tree and passes its root to bind. bind finds buttonEnterPin, buttonHotLine, textViewGetmessage
 * and textViewThanks in that order, then either builds the binding or throws naming the first id
 * that is missing.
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

public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEnterPin;

  @NonNull
  public final Button buttonHotLine;

  @NonNull
  public final TextView textViewGetmessage;

  @NonNull
  public final TextView textViewThanks;

  /**
   * This constructor is private and reached only from bind once all four lookups have succeeded,
   * so none of the fields can be null.
   */
  private PinDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEnterPin,
      @NonNull Button buttonHotLine, @NonNull TextView textViewGetmessage,
      @NonNull TextView textViewThanks) {
    this.rootView = rootView;
    this.buttonEnterPin = buttonEnterPin;
    this.buttonHotLine = buttonHotLine;
    this.textViewGetmessage = textViewGetmessage;
    this.textViewThanks = textViewThanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done once, by the
    // addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks here with id set to the failing id. For example, if buttonHotLine is
    // absent, buttonEnterPin is found first, then the break leaves id as R.id.buttonHotLine.
    missingId: {
      id = R.id.buttonEnterPin;
      Button buttonEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterPin == null) {
        break missingId;
      }

      id = R.id.buttonHotLine;
      Button buttonHotLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonHotLine == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PinDialogBinding((LinearLayout) rootView, buttonEnterPin, buttonHotLine,
          textViewGetmessage, textViewThanks);
    }
    // Only a break reaches this line, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
