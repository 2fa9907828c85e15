/*
 * Wraps the news_item_full_2 layout so callers get typed, ready-made references to its sixteen
 * inner views instead of repeating lookups. The two inflate methods create the layout and pass its
 * root to bind, or a caller hands an already inflated root straight to bind. bind finds every
 * required child by id in a fixed order. If all are present, it builds one holder around the
 * RelativeLayout root. The first absent id stops the search with a NullPointerException naming
 * that id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

/**
 * Every public field is final and set only by the private constructor, so a binding keeps pointing
 * at the same view instances for its whole life.
 */
public final class NewsItemFull2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCallToAction;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutHead;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageViewPartnerLogoNews;

  @NonNull
  public final ImageView imgNewsLike;

  @NonNull
  public final ImageView imgNewsLogo;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout partnerTitleInfo;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView placeLocation;

  @NonNull
  public final TextView placeNews;

  @NonNull
  public final ProgressBar progressInDetails;

  @NonNull
  public final Button textViewOfferTypeNews;

  @NonNull
  public final TextView tvNewsDescription;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Only bind calls this, after checking each argument for null, so no field is ever null.
   */
  private NewsItemFull2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCallToAction, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutHead, @NonNull ImageView imageView8,
      @NonNull ImageView imageViewPartnerLogoNews, @NonNull ImageView imgNewsLike,
      @NonNull ImageView imgNewsLogo, @NonNull View line1, @NonNull LinearLayout partnerTitleInfo,
      @NonNull ImageView placeIcon, @NonNull TextView placeLocation, @NonNull TextView placeNews,
      @NonNull ProgressBar progressInDetails, @NonNull Button textViewOfferTypeNews,
      @NonNull TextView tvNewsDescription, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.buttonCallToAction = buttonCallToAction;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutHead = constraintLayoutHead;
    this.imageView8 = imageView8;
    this.imageViewPartnerLogoNews = imageViewPartnerLogoNews;
    this.imgNewsLike = imgNewsLike;
    this.imgNewsLogo = imgNewsLogo;
    this.line1 = line1;
    this.partnerTitleInfo = partnerTitleInfo;
    this.placeIcon = placeIcon;
    this.placeLocation = placeLocation;
    this.placeNews = placeNews;
    this.progressInDetails = progressInDetails;
    this.textViewOfferTypeNews = textViewOfferTypeNews;
    this.tvNewsDescription = tvNewsDescription;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the interface's View return type to RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static NewsItemFull2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build LayoutParams from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemFull2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. This makes inflate return the layout root and
    // not the parent, which bind needs, while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.news_item_full_2, parent, false);
    // Asking to attach requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemFull2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding exactly the view that
    // was not found; reaching the return means all sixteen were found.
    missingId: {
      id = R.id.buttonCallToAction;
      // findChildViewById searches the views below rootView but not rootView itself. The result is
      // cast to the declared type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      Button buttonCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallToAction == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHead;
      ConstraintLayout constraintLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHead == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageViewPartnerLogoNews;
      ImageView imageViewPartnerLogoNews = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPartnerLogoNews == null) {
        break missingId;
      }

      // The lookup matches the layout's id img_news_like, not the camel-case field name.
      id = R.id.img_news_like;
      ImageView imgNewsLike = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsLike == null) {
        break missingId;
      }

      id = R.id.img_news_logo;
      ImageView imgNewsLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsLogo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.partnerTitleInfo;
      LinearLayout partnerTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitleInfo == null) {
        break missingId;
      }

      id = R.id.placeIcon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.placeLocation;
      TextView placeLocation = ViewBindings.findChildViewById(rootView, id);
      if (placeLocation == null) {
        break missingId;
      }

      id = R.id.placeNews;
      TextView placeNews = ViewBindings.findChildViewById(rootView, id);
      if (placeNews == null) {
        break missingId;
      }

      id = R.id.progress_in_details;
      ProgressBar progressInDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressInDetails == null) {
        break missingId;
      }

      id = R.id.textViewOfferTypeNews;
      Button textViewOfferTypeNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTypeNews == null) {
        break missingId;
      }

      id = R.id.tv_news_description;
      TextView tvNewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDescription == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NewsItemFull2Binding((RelativeLayout) rootView, buttonCallToAction,
          constraintLayout, constraintLayoutHead, imageView8, imageViewPartnerLogoNews,
          imgNewsLike, imgNewsLogo, line1, partnerTitleInfo, placeIcon, placeLocation, placeNews,
          progressInDetails, textViewOfferTypeNews, tvNewsDescription, tvNewsTitle);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding. For example, a layout with the first fifteen
    // views but no tv_news_title fails only after fifteen successful lookups, and the message
    // names tv_news_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
