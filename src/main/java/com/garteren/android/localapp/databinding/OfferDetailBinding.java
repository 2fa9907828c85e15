/*
 * Wraps the offer_detail layout, rooted in a RelativeLayout, and exposes eleven of its views as
 * typed, final fields. The inflate methods create the layout and delegate to bind, which can also
 * wrap a root inflated elsewhere. bind checks each id in order; the first missing view aborts
 * construction with a NullPointerException carrying that id's resource name, so an instance only
 * exists when all eleven were found.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

/**
 * Instances are created only by bind, through the private constructor, so every field is set and
 * never reassigned.
 */
public final class OfferDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCallToAction;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final ImageView imageViewOfferDetails;

  @NonNull
  public final ImageView imageViewPartnerLogo;

  /**
   * A second RelativeLayout nested under the root; it is a distinct view from rootView, because
   * the lookup never matches the root itself.
   */
  @NonNull
  public final RelativeLayout layoutCallToAction;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView textViewOfferDate;

  @NonNull
  public final TextView textViewOfferDescription;

  @NonNull
  public final TextView textViewOfferDetail;

  @NonNull
  public final TextView textViewOfferType;

  private OfferDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCallToAction,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewLike,
      @NonNull ImageView imageViewOfferDetails, @NonNull ImageView imageViewPartnerLogo,
      @NonNull RelativeLayout layoutCallToAction, @NonNull TextView place,
      @NonNull TextView textViewOfferDate, @NonNull TextView textViewOfferDescription,
      @NonNull TextView textViewOfferDetail, @NonNull TextView textViewOfferType) {
    this.rootView = rootView;
    this.buttonCallToAction = buttonCallToAction;
    this.imageViewBack = imageViewBack;
    this.imageViewLike = imageViewLike;
    this.imageViewOfferDetails = imageViewOfferDetails;
    this.imageViewPartnerLogo = imageViewPartnerLogo;
    this.layoutCallToAction = layoutCallToAction;
    this.place = place;
    this.textViewOfferDate = textViewOfferDate;
    this.textViewOfferDescription = textViewOfferDescription;
    this.textViewOfferDetail = textViewOfferDetail;
    this.textViewOfferType = textViewOfferType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root already typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static OfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the returned view, while the
    // parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.offer_detail, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is assigned before each lookup, a break leaves it equal to the missing view's id;
    // the throw below uses that value.
    missingId: {
      id = R.id.buttonCallToAction;
      // findChildViewById looks only below rootView. A view with this id but another class throws
      // ClassCastException here instead of reaching the missing-id path.
      Button buttonCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallToAction == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewLike;
      ImageView imageViewLike = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLike == null) {
        break missingId;
      }

      id = R.id.imageViewOfferDetails;
      ImageView imageViewOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOfferDetails == null) {
        break missingId;
      }

      id = R.id.imageViewPartnerLogo;
      ImageView imageViewPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPartnerLogo == null) {
        break missingId;
      }

      id = R.id.layoutCallToAction;
      RelativeLayout layoutCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallToAction == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.textViewOfferDate;
      TextView textViewOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferDate == null) {
        break missingId;
      }

      id = R.id.textViewOfferDescription;
      TextView textViewOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferDescription == null) {
        break missingId;
      }

      id = R.id.textViewOfferDetail;
      TextView textViewOfferDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferDetail == null) {
        break missingId;
      }

      id = R.id.textViewOfferType;
      TextView textViewOfferType = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new OfferDetailBinding((RelativeLayout) rootView, buttonCallToAction, imageViewBack,
          imageViewLike, imageViewOfferDetails, imageViewPartnerLogo, layoutCallToAction, place,
          textViewOfferDate, textViewOfferDescription, textViewOfferDetail, textViewOfferType);
    }
    // Converts the id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, place and textViewOfferType were both missing, only place is reported, since it is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
