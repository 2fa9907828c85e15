/*
 * Binds the five required views of the check_item layout, whose root is a LinearLayout, to typed
 * final fields. An instance comes either from inflate, which inflates the layout and calls bind,
 * or from bind called directly on an existing root. bind either fills every field or throws for
 * the first missing id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the layout id check_item, which differs in form from the field name.
   */
  @NonNull
  public final LinearLayout checkItem;

  @NonNull
  public final ImageView imageViewLine;

  @NonNull
  public final TextView textViewProductCount;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView textViewProductPrice;

  private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkItem,
      @NonNull ImageView imageViewLine, @NonNull TextView textViewProductCount,
      @NonNull TextView textViewProductName, @NonNull TextView textViewProductPrice) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.imageViewLine = imageViewLine;
    this.textViewProductCount = textViewProductCount;
    this.textViewProductName = textViewProductName;
    this.textViewProductPrice = textViewProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root for bind. Attaching
    // happens afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // The labelled block below lets any failed lookup jump straight to the error path. For
    // instance, a layout lacking textViewProductName leaves id at that value, so the message ends
    // in id/textViewProductName and textViewProductPrice is never searched.
    int id;
    missingId: {
      id = R.id.check_item;
      LinearLayout checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.imageViewLine;
      ImageView imageViewLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLine == null) {
        break missingId;
      }

      id = R.id.textViewProductCount;
      TextView textViewProductCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCount == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      TextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice;
      TextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown.
      return new CheckItemBinding((LinearLayout) rootView, checkItem, imageViewLine,
          textViewProductCount, textViewProductName, textViewProductPrice);
    }
    // Resolves the failed id to its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
