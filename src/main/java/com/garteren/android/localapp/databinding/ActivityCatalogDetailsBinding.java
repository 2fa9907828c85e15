/*
 * Wraps the views of the activity_catalog_details layout in one object, so callers reach each view
 * through a typed field instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds every required child by id, casts each to its
 * field's type and passes them all to the private constructor. bind can also be called directly on
 * a tree inflated elsewhere, as long as its root is a ConstraintLayout. One missing id makes bind
 * throw, so an instance exists only when all fourteen public view fields are filled.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.ImageSelectedView;
import com.garteren.android.localapp.customViews.SSeekRangeSeekBar;

public final class ActivityCatalogDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOrder;

  @NonNull
  public final ImageSelectedView imageSelectedView;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBackgraoundBack;

  @NonNull
  public final ImageView imageViewLiked;

  /**
   * Same object as rootView, not a separate child. bind fills it by casting the root instead of
   * looking up an id, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final SSeekRangeSeekBar seekBarCharity;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTextCharity;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to create an instance. It stores references and does no
   * checking of its own.
   */
  private ActivityCatalogDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOrder, @NonNull ImageSelectedView imageSelectedView,
      @NonNull ImageSwitcher imageSwitcher, @NonNull ImageView imageView1,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewBackgraoundBack,
      @NonNull ImageView imageViewLiked, @NonNull ConstraintLayout rootConstraint,
      @NonNull SSeekRangeSeekBar seekBarCharity, @NonNull TextView textView10,
      @NonNull TextView textViewAmount, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTextCharity, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOrder = buttonOrder;
    this.imageSelectedView = imageSelectedView;
    this.imageSwitcher = imageSwitcher;
    this.imageView1 = imageView1;
    this.imageViewBack = imageViewBack;
    this.imageViewBackgraoundBack = imageViewBackgraoundBack;
    this.imageViewLiked = imageViewLiked;
    this.rootConstraint = rootConstraint;
    this.seekBarCharity = seekBarCharity;
    this.textView10 = textView10;
    this.textViewAmount = textViewAmount;
    this.textViewDescription = textViewDescription;
    this.textViewTextCharity = textViewTextCharity;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns exactly the view that bind received, typed as ConstraintLayout because of bind's cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and attachToParent false, so the new tree
   * is not placed in any container.
   */
  @NonNull
  public static ActivityCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. When a parent is given, it
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_catalog_details, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all the listed ids. Any other root type fails on
   * the casts with a ClassCastException.
   */
  @NonNull
  public static ActivityCatalogDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run in field order. If both imageSwitcher and textViewTitle are absent, the message
    // names imageSwitcher, the first one checked.
    missingId: {
      id = R.id.buttonOrder;
      // Each lookup searches below rootView and casts the result to the variable's type. A view
      // with the right id but the wrong class throws ClassCastException here instead of giving
      // null.
      Button buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.imageSelectedView;
      ImageSelectedView imageSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedView == null) {
        break missingId;
      }

      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBackgraoundBack;
      ImageView imageViewBackgraoundBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgraoundBack == null) {
        break missingId;
      }

      id = R.id.imageViewLiked;
      ImageView imageViewLiked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiked == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, so no null check follows.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.seekBarCharity;
      SSeekRangeSeekBar seekBarCharity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCharity == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTextCharity;
      TextView textViewTextCharity = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextCharity == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast a second time here to fill
      // the rootView field.
      return new ActivityCatalogDetailsBinding((ConstraintLayout) rootView, buttonOrder,
          imageSelectedView, imageSwitcher, imageView1, imageViewBack, imageViewBackgraoundBack,
          imageViewLiked, rootConstraint, seekBarCharity, textView10, textViewAmount,
          textViewDescription, textViewTextCharity, textViewTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as
    // "com.garteren.android.localapp:id/buttonOrder".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
