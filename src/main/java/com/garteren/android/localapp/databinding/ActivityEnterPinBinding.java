/*
 * Binds the views of the PIN-entry layout, whose root is a RelativeLayout, to typed public fields.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each required child by id in source order. It returns a binding holding all of them, or throws a
 * NullPointerException that names the first id it could not find. Instances come only from bind,
 * so every field points into the tree that getRoot returns.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.Header;

public final class ActivityEnterPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * buttonEmail and buttonSMS are held as RelativeLayout rather than Button, so the views under
   * these ids must be RelativeLayouts for bind to succeed.
   */
  @NonNull
  public final RelativeLayout buttonEmail;

  @NonNull
  public final Button buttonEnter;

  @NonNull
  public final RelativeLayout buttonSMS;

  @NonNull
  public final EditText editTextEnterPIN;

  /**
   * Typed as the app's own Header view, so the view under this id must be that class, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final Header headerEnterPIN;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ScrollView scrollViewPin;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewCardNumber;

  @NonNull
  public final TextView textViewForgotPIN;

  /**
   * Private and used only by bind, which has already rejected any null view, so the fields are
   * stored unchecked.
   */
  private ActivityEnterPinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull RelativeLayout buttonEmail,
      @NonNull Button buttonEnter, @NonNull RelativeLayout buttonSMS,
      @NonNull EditText editTextEnterPIN, @NonNull Header headerEnterPIN,
      @NonNull ImageView imageView3, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewAdd, @NonNull ScrollView scrollViewPin,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textViewCardNumber, @NonNull TextView textViewForgotPIN) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonEmail = buttonEmail;
    this.buttonEnter = buttonEnter;
    this.buttonSMS = buttonSMS;
    this.editTextEnterPIN = editTextEnterPIN;
    this.headerEnterPIN = headerEnterPIN;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.imageViewAdd = imageViewAdd;
    this.scrollViewPin = scrollViewPin;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewForgotPIN = textViewForgotPIN;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, comes back to be bound.
    // Passing parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPinBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The id is saved before each lookup so that a null result leaves the missing view's id for
      // the message. Because lookups stop at the first miss, if both imageView3 and textView7 are
      // absent, only imageView3 is reported.
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonEmail;
      RelativeLayout buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.buttonEnter;
      Button buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.buttonSMS;
      RelativeLayout buttonSMS = ViewBindings.findChildViewById(rootView, id);
      if (buttonSMS == null) {
        break missingId;
      }

      id = R.id.editTextEnterPIN;
      EditText editTextEnterPIN = ViewBindings.findChildViewById(rootView, id);
      if (editTextEnterPIN == null) {
        break missingId;
      }

      id = R.id.headerEnterPIN;
      Header headerEnterPIN = ViewBindings.findChildViewById(rootView, id);
      if (headerEnterPIN == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.scrollViewPin;
      ScrollView scrollViewPin = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPin == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewCardNumber;
      TextView textViewCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNumber == null) {
        break missingId;
      }

      id = R.id.textViewForgotPIN;
      TextView textViewForgotPIN = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPIN == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded. Many arguments share the TextView or ImageView
      // type, so their order must match the constructor's parameter list, because a swap would
      // compile unnoticed.
      return new ActivityEnterPinBinding((RelativeLayout) rootView, buttonContainer, buttonEmail,
          buttonEnter, buttonSMS, editTextEnterPIN, headerEnterPIN, imageView3, imageView6,
          imageViewAdd, scrollViewPin, textView4, textView6, textView7, textViewCardNumber,
          textViewForgotPIN);
    }
    // getResourceName turns the saved integer id into a readable name of the form
    // package:id/entry, which the exception then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
