/*
 * Binds the views of the partners_header layout to typed fields, so callers need no findViewById
 * calls. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class PartnersHeaderBinding implements ViewBinding {
  /**
   * This is the object the layout was inflated or bound from, cast to LinearLayout in bind, and it
   * is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gradientLayout;

  @NonNull
  public final ImageView imageViewPartnerLogo;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView textViewLocations;

  @NonNull
  public final TextView textViewPartnerDescription;

  @NonNull
  public final TextView textViewPartnerName;

  @NonNull
  public final TextView textViewReadMore;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so every public
   * field is non-null once an instance exists.
   */
  private PartnersHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gradientLayout,
      @NonNull ImageView imageViewPartnerLogo, @NonNull LinearLayout item,
      @NonNull TextView textViewLocations, @NonNull TextView textViewPartnerDescription,
      @NonNull TextView textViewPartnerName, @NonNull TextView textViewReadMore) {
    this.rootView = rootView;
    this.gradientLayout = gradientLayout;
    this.imageViewPartnerLogo = imageViewPartnerLogo;
    this.item = item;
    this.textViewLocations = textViewLocations;
    this.textViewPartnerDescription = textViewPartnerDescription;
    this.textViewPartnerName = textViewPartnerName;
    this.textViewReadMore = textViewReadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. The parent only supplies layout params during inflation, and
    // the addView below does the attaching, so the view is added once.
    View root = inflater.inflate(R.layout.partners_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnersHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still holding that
    // lookup's id. For example, if textViewLocations is absent, the three earlier lookups succeed
    // and id is R.id.textViewLocations when the break runs.
    missingId: {
      id = R.id.gradientLayout;
      LinearLayout gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.imageViewPartnerLogo;
      ImageView imageViewPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPartnerLogo == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.textViewLocations;
      TextView textViewLocations = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocations == null) {
        break missingId;
      }

      id = R.id.textViewPartnerDescription;
      TextView textViewPartnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartnerDescription == null) {
        break missingId;
      }

      id = R.id.textViewPartnerName;
      TextView textViewPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartnerName == null) {
        break missingId;
      }

      id = R.id.textViewReadMore;
      TextView textViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new PartnersHeaderBinding((LinearLayout) rootView, gradientLayout,
          imageViewPartnerLogo, item, textViewLocations, textViewPartnerDescription,
          textViewPartnerName, textViewReadMore);
    }
    // This runs only after a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
