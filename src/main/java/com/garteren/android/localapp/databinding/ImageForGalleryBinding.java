/*
 * Binds the image_for_gallery layout, a RelativeLayout root that holds a gallery ImageView and a
 * ProgressBar, to typed final fields. Either inflate overload inflates the layout and passes the
 * result to bind. bind resolves both children by id and constructs the binding only when both are
 * found, so every instance has all fields set.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ImageForGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGallery;

  @NonNull
  public final ProgressBar progress;

  private ImageForGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGallery, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.imageViewGallery = imageViewGallery;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageForGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so it returns a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageForGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens on the next line, after
    // inflation, so the view that gets bound is always the layout's own root.
    View root = inflater.inflate(R.layout.image_for_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageForGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      // Lookups run image first, then progress. If both are absent, only imageViewGallery's id is
      // reported, because the first null breaks out before the second lookup runs.
      id = R.id.imageViewGallery;
      ImageView imageViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGallery == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Casting assumes a RelativeLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new ImageForGalleryBinding((RelativeLayout) rootView, imageViewGallery, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
