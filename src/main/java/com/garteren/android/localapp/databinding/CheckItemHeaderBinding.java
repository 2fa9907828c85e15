/*
 * Binds the two required text views of the check_item_header layout under a LinearLayout root. It
 * uses the same path as the other bindings: inflate builds the layout, then bind returns an
 * instance only when both views exist.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class CheckItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewPrice;

  private CheckItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewCount,
      @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.textViewCount = textViewCount;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in the inflater so the layout root is returned. addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.check_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemHeaderBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; if textViewCount is found but textViewPrice is not, the
    // thrown message names id/textViewPrice.
    int id;
    missingId: {
      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the root is a LinearLayout.
      return new CheckItemHeaderBinding((LinearLayout) rootView, textViewCount, textViewPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
