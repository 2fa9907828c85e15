/*
 * Wraps the partner_filter_item layout, rooted in a ConstraintLayout, and exposes five typed view
 * fields. The inflate methods create the layout and delegate to bind. bind looks up three child
 * ids in order and throws a NullPointerException naming the first missing one. The item field is
 * not looked up at all; it is the root view itself, so it can never be missing.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

/**
 * Fields are final and set only through the private constructor after bind's checks succeed.
 */
public final class PartnerFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBoxFilter;

  @NonNull
  public final ImageView imageViewFilter;

  /**
   * Refers to the same object as rootView, so item and getRoot return one and the same view.
   */
  @NonNull
  public final ConstraintLayout item;

  /**
   * A plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View spreadLine;

  @NonNull
  public final TextView textViewFilter;

  private PartnerFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkBoxFilter, @NonNull ImageView imageViewFilter,
      @NonNull ConstraintLayout item, @NonNull View spreadLine, @NonNull TextView textViewFilter) {
    this.rootView = rootView;
    this.checkBoxFilter = checkBoxFilter;
    this.imageViewFilter = imageViewFilter;
    this.item = item;
    this.spreadLine = spreadLine;
    this.textViewFilter = textViewFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not the parent, which bind needs; a requested
    // attach goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.partner_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes id first, so a break leaves id equal to the missing view.
    missingId: {
      id = R.id.checkBoxFilter;
      // The search covers only views below rootView, and a wrong view class under this id throws
      // ClassCastException.
      ImageView checkBoxFilter = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFilter == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      // Cast directly instead of looked up, because findChildViewById skips the root. id is not
      // changed here, so a later break still reports the right view. A root that is not a
      // ConstraintLayout throws ClassCastException at this step, after the first two lookups.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.spreadLine;
      View spreadLine = ViewBindings.findChildViewById(rootView, id);
      if (spreadLine == null) {
        break missingId;
      }

      id = R.id.textViewFilter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as item.
      return new PartnerFilterItemBinding((ConstraintLayout) rootView, checkBoxFilter,
          imageViewFilter, item, spreadLine, textViewFilter);
    }
    // Gives the package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with checkBoxFilter and imageViewFilter but no spreadLine fails here
    // naming spreadLine, even if textViewFilter is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
