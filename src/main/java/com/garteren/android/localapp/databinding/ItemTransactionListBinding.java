/*
 * Binds the item_transaction_list layout: a LinearLayout root with eight required children (three
 * TextViews, two ImageViews and three nested LinearLayouts). inflate builds the tree and delegates
 * to bind. bind searches the root for each child in sequence, then either returns a binding with
 * every reference filled or throws naming the first absent id. The fields are final and assigned
 * once, so a binding stays tied to the one view tree it was built from.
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

@SuppressWarnings("all")
public final class ItemTransactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageViewPlaceLogo;

  @NonNull
  public final ImageView imageViewSign;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final TextView place;

  @NonNull
  public final LinearLayout round;

  @NonNull
  public final LinearLayout topLayout;

  private ItemTransactionListBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView date, @NonNull ImageView imageViewPlaceLogo,
      @NonNull ImageView imageViewSign, @NonNull LinearLayout layoutDate, @NonNull TextView place,
      @NonNull LinearLayout round, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.count = count;
    this.date = date;
    this.imageViewPlaceLogo = imageViewPlaceLogo;
    this.imageViewSign = imageViewSign;
    this.layoutDate = layoutDate;
    this.place = place;
    this.round = round;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the addView below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionListBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so the failure path after the block can name it.
    int id;
    missingId: {
      // Example trace: if count and date resolve but imageViewPlaceLogo does not, id is
      // R.id.imageViewPlaceLogo at the break, and the exception message names that resource.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.imageViewPlaceLogo;
      ImageView imageViewPlaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceLogo == null) {
        break missingId;
      }
      id = R.id.imageViewSign;
      ImageView imageViewSign = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSign == null) {
        break missingId;
      }
      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }
      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }
      id = R.id.round;
      LinearLayout round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }
      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded. The root is cast to LinearLayout and stored
      // alongside the children.
      return new ItemTransactionListBinding((LinearLayout) rootView, count, date, imageViewPlaceLogo,
          imageViewSign, layoutDate, place, round, topLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
