/*
 * Binds the create_order_response_dialog layout to a holder under a FrameLayout root: an OK
 * button, an image, a plain View named line1, and title and description text. The inflate
 * overloads inflate the layout detached, attach it to the parent if asked, and hand the root to
 * bind. bind resolves the five children by ID in field order and either returns a fully populated
 * holder or throws, naming the first missing ID.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class CreateOrderResponseDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView imageView5;

  /**
   * Declared as plain View, so any widget class the layout puts under this ID is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private CreateOrderResponseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonOk, @NonNull ImageView imageView5, @NonNull View line1,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imageView5 = imageView5;
    this.line1 = line1;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOrderResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateOrderResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated root; attaching happens only in the
    // step below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.create_order_response_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOrderResponseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, skipping construction and falling through to the
    // exception below.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imageView5;
      // If the view under this ID is of a different class, the assignment from the generic result
      // throws ClassCastException instead of breaking out.
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.line1;
      // Because the target is View, this lookup fails only when the ID is absent, never because of
      // the widget's class.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Built only after every lookup succeeds; the root cast throws if the top view is not a
      // FrameLayout.
      return new CreateOrderResponseDialogBinding((FrameLayout) rootView, buttonOk, imageView5,
          line1, textViewDescription, textViewTitle);
    }
    // id is the last ID tried, that is, the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
