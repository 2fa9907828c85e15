/*
 * Inflates or wraps the sample_toolbar_button layout and holds typed references to its
 * RelativeLayout root and three children: a nested RelativeLayout, an ImageView and a TextView.
 * The inflate methods produce a detached root, optionally add it to a parent, and hand it to bind.
 * bind resolves each child by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class SampleToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout. The lookup result in bind is assigned to this type, so a view of
   * another class under this id fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout imageViewButton;

  @NonNull
  public final ImageView imageViewButtonIcon;

  @NonNull
  public final TextView textViewTitle;

  private SampleToolbarButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageViewButton, @NonNull ImageView imageViewButtonIcon,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewButton = imageViewButton;
    this.imageViewButtonIcon = imageViewButtonIcon;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sample_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleToolbarButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageViewButton;
      RelativeLayout imageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButton == null) {
        break missingId;
      }

      id = R.id.imageViewButtonIcon;
      ImageView imageViewButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new SampleToolbarButtonBinding((RelativeLayout) rootView, imageViewButton,
          imageViewButtonIcon, textViewTitle);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName renders
    // that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
