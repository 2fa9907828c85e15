/*
 * Wraps item_partner: a RelativeLayout root with description and place texts, a logo image and a
 * LinearLayout. bind checks four children in a fixed order and stores the root twice, as rootView
 * and partnerRelLayout. Both inflate overloads end in bind, so every constructed instance has all
 * fields set. A missing child raises a NullPointerException that names its resource id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemPartnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageViewPartnerLogo;

  @NonNull
  public final LinearLayout partnerLinerLayout;

  @NonNull
  public final RelativeLayout partnerRelLayout;

  @NonNull
  public final TextView place;

  private ItemPartnerBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull ImageView imageViewPartnerLogo, @NonNull LinearLayout partnerLinerLayout,
      @NonNull RelativeLayout partnerRelLayout, @NonNull TextView place) {
    this.rootView = rootView;
    this.description = description;
    this.imageViewPartnerLogo = imageViewPartnerLogo;
    this.partnerLinerLayout = partnerLinerLayout;
    this.partnerRelLayout = partnerRelLayout;
    this.place = place;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater sets up layout params while keeping the inflated root as the
    // return value. The addView below then attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageViewPartnerLogo;
      ImageView imageViewPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPartnerLogo == null) {
        break missingId;
      }

      id = R.id.partnerLinerLayout;
      // The assignment's type narrows the lookup to LinearLayout. A view with this id of another
      // type fails with ClassCastException rather than the missing-view error.
      LinearLayout partnerLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLinerLayout == null) {
        break missingId;
      }

      // The root is taken without a lookup. id still holds partnerLinerLayout's id, but the next
      // assignment replaces it before any later break can report it.
      RelativeLayout partnerRelLayout = (RelativeLayout) rootView;

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      return new ItemPartnerBinding((RelativeLayout) rootView, description, imageViewPartnerLogo,
          partnerLinerLayout, partnerRelLayout, place);
    }
    // The id reported is the first one missing in the order description, imageViewPartnerLogo,
    // partnerLinerLayout, place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
