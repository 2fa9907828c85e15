/*
 * Inflates or wraps the sample_toolbar_category_button layout and holds typed references to its
 * LinearLayout root, one ImageView and one TextView. Both inflate methods lead into bind, which
 * looks up the two children in order and throws a NullPointerException naming the first missing
 * id.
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

public final class SampleToolbarCategoryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final TextView textViewName;

  private SampleToolbarCategoryButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewImage, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewImage = imageViewImage;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleToolbarCategoryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleToolbarCategoryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is set, so a
    // null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.sample_toolbar_category_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleToolbarCategoryButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If imageViewImage is missing, the block exits before textViewName is tried, so the message
    // names imageViewImage even when both views are absent.
    missingId: {
      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new SampleToolbarCategoryButtonBinding((LinearLayout) rootView, imageViewImage,
          textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
