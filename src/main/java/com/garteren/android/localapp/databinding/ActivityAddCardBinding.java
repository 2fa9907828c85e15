/*
 * View binding for the activity_add_card layout, holding its RelativeLayout root and six child
 * views. inflate creates the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks each child up by id and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.Header;

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddCardNext;

  @NonNull
  public final ImageView buttonScanCard;

  @NonNull
  public final EditText editTextCardNumber;

  @NonNull
  public final Header headerAddCard;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textViewScanCard;

  private ActivityAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddCardNext, @NonNull ImageView buttonScanCard,
      @NonNull EditText editTextCardNumber, @NonNull Header headerAddCard,
      @NonNull ImageView imageView2, @NonNull TextView textViewScanCard) {
    this.rootView = rootView;
    this.buttonAddCardNext = buttonAddCardNext;
    this.buttonScanCard = buttonScanCard;
    this.editTextCardNumber = editTextCardNumber;
    this.headerAddCard = headerAddCard;
    this.imageView2 = imageView2;
    this.textViewScanCard = textViewScanCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout params from a
   * container.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is the layout's own view rather than the parent;
    // attaching is done by hand. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so that, after a break, the message below names the view
    // that was missing.
    int id;
    // Any lookup returning null breaks out of this block to the throw; completing every lookup
    // returns instead.
    missingId: {
      id = R.id.buttonAddCardNext;
      Button buttonAddCardNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCardNext == null) {
        break missingId;
      }

      id = R.id.buttonScanCard;
      ImageView buttonScanCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanCard == null) {
        break missingId;
      }

      id = R.id.editTextCardNumber;
      EditText editTextCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardNumber == null) {
        break missingId;
      }

      id = R.id.headerAddCard;
      Header headerAddCard = ViewBindings.findChildViewById(rootView, id);
      if (headerAddCard == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textViewScanCard;
      TextView textViewScanCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanCard == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a RelativeLayout fails with
      // ClassCastException.
      return new ActivityAddCardBinding((RelativeLayout) rootView, buttonAddCardNext,
          buttonScanCard, editTextCardNumber, headerAddCard, imageView2, textViewScanCard);
    }
    // getResourceName gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
