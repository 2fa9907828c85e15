/*
 * Binds the six required child views of the catalog_list_item layout to typed final fields under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind looks each view up
 * in order and either returns an instance with every reference set or throws naming the first
 * absent id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class CatalogListItemBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind; getRoot hands it back for the caller to
   * display or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only through bind, so every field is non-null once an instance exists.
   */
  private CatalogListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewLike,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textViewCount,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewLike = imageViewLike;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textViewCount = textViewCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns this layout's root; a
    // non-null parent only supplies layout parameters. The explicit addView below does the
    // attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.catalog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListItemBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed. Example: with imageViewIcon and
    // imageViewLike present but no progressBar, the message names id/progressBar and the later
    // views are not searched.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewLike;
      ImageView imageViewLike = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLike == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new CatalogListItemBinding((ConstraintLayout) rootView, imageViewIcon, imageViewLike,
          progressBar, textView, textViewCount, textViewTitle);
    }
    // Converts the int id to its resource name, so the NullPointerException reports which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
