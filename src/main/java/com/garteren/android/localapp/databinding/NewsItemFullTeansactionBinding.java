/*
 * Wraps the news_item_full_teansaction layout, whose root is a ConstraintLayout, and exposes
 * twelve of its inner views as typed fields. Either inflate method builds the layout and passes
 * the root to bind; bind can also be called on a root inflated elsewhere. bind checks each id in a
 * fixed order and fails on the first one it cannot find, so a binding only exists when every view
 * is present.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

/**
 * All view fields are final and assigned once by the private constructor, which bind alone calls
 * after its null checks.
 */
public final class NewsItemFullTeansactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ImageView imageViewPartnerLogoTransaction;

  @NonNull
  public final ImageView imgvNewsReadMoreTransaction;

  @NonNull
  public final FrameLayout layoutBackground;

  /**
   * A plain View type, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewBofonCount;

  @NonNull
  public final TextView textViewUsage;

  @NonNull
  public final LinearLayout transactionItem;

  @NonNull
  public final TextView tvNewsReadMoreTransaction;

  private NewsItemFullTeansactionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView imageViewAdd, @NonNull ImageView imageViewPartnerLogoTransaction,
      @NonNull ImageView imgvNewsReadMoreTransaction, @NonNull FrameLayout layoutBackground,
      @NonNull View line1, @NonNull TextView place, @NonNull TextView textView9,
      @NonNull TextView textViewBofonCount, @NonNull TextView textViewUsage,
      @NonNull LinearLayout transactionItem, @NonNull TextView tvNewsReadMoreTransaction) {
    this.rootView = rootView;
    this.date = date;
    this.imageViewAdd = imageViewAdd;
    this.imageViewPartnerLogoTransaction = imageViewPartnerLogoTransaction;
    this.imgvNewsReadMoreTransaction = imgvNewsReadMoreTransaction;
    this.layoutBackground = layoutBackground;
    this.line1 = line1;
    this.place = place;
    this.textView9 = textView9;
    this.textViewBofonCount = textViewBofonCount;
    this.textViewUsage = textViewUsage;
    this.transactionItem = transactionItem;
    this.tvNewsReadMoreTransaction = tvNewsReadMoreTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type so callers get the ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static NewsItemFullTeansactionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemFullTeansactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, which bind requires;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.news_item_full_teansaction, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemFullTeansactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it names the one view that was missing; if
    // all twelve are found, the block returns before the throw below.
    missingId: {
      id = R.id.date;
      // Searches only below rootView, and a view of the wrong class under this id throws
      // ClassCastException at this assignment.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.imageViewPartnerLogoTransaction;
      ImageView imageViewPartnerLogoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPartnerLogoTransaction == null) {
        break missingId;
      }

      // The layout id mixes underscores and camel case; only this id, not the field name, has to
      // match the layout.
      id = R.id.imgv_news_read_moreTransaction;
      ImageView imgvNewsReadMoreTransaction = ViewBindings.findChildViewById(rootView, id);
      if (imgvNewsReadMoreTransaction == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewBofonCount;
      TextView textViewBofonCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBofonCount == null) {
        break missingId;
      }

      id = R.id.textViewUsage;
      TextView textViewUsage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsage == null) {
        break missingId;
      }

      id = R.id.transactionItem;
      LinearLayout transactionItem = ViewBindings.findChildViewById(rootView, id);
      if (transactionItem == null) {
        break missingId;
      }

      id = R.id.tv_news_read_moreTransaction;
      TextView tvNewsReadMoreTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsReadMoreTransaction == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new NewsItemFullTeansactionBinding((ConstraintLayout) rootView, date, imageViewAdd,
          imageViewPartnerLogoTransaction, imgvNewsReadMoreTransaction, layoutBackground, line1,
          place, textView9, textViewBofonCount, textViewUsage, transactionItem,
          tvNewsReadMoreTransaction);
    }
    // getResourceName gives the package:type/entry form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing only textViewUsage passes nine lookups and then fails here
    // with textViewUsage in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
