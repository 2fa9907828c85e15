/*
 * Binds the dialog_catalog_details layout to a holder of fourteen public views under a
 * ConstraintLayout root, including the app's ImageSelectedView and SSeekRangeSeekBar widgets. The
 * inflate overloads inflate the layout detached, optionally attach it to a parent, and then call
 * bind. bind resolves thirteen children by ID in a fixed order and uses the root itself for
 * rootConstraint. Construction happens only after every lookup succeeds, so every field is final
 * and non-null; otherwise a NullPointerException names the first ID not found.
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

public final class DialogCatalogDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as rootConstraint, since bind casts one passed-in
   * view for both.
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
  public final ImageView imageViewBgBack;

  @NonNull
  public final ImageView imageViewLiked;

  /**
   * Not a child view: bind assigns the root cast to ConstraintLayout, so this aliases getRoot().
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  /**
   * A custom widget class from the app's customViews package, bound like any other view.
   */
  @NonNull
  public final SSeekRangeSeekBar seekBarCharity;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewCharity;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, and called only from bind after all thirteen lookups and the root cast have
   * succeeded.
   */
  private DialogCatalogDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOrder, @NonNull ImageSelectedView imageSelectedView,
      @NonNull ImageSwitcher imageSwitcher, @NonNull ImageView imageView1,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewBgBack,
      @NonNull ImageView imageViewLiked, @NonNull ConstraintLayout rootConstraint,
      @NonNull SSeekRangeSeekBar seekBarCharity, @NonNull TextView textView10,
      @NonNull TextView textViewAmount, @NonNull TextView textViewCharity,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOrder = buttonOrder;
    this.imageSelectedView = imageSelectedView;
    this.imageSwitcher = imageSwitcher;
    this.imageView1 = imageView1;
    this.imageViewBack = imageViewBack;
    this.imageViewBgBack = imageViewBgBack;
    this.imageViewLiked = imageViewLiked;
    this.rootConstraint = rootConstraint;
    this.seekBarCharity = seekBarCharity;
    this.textView10 = textView10;
    this.textViewAmount = textViewAmount;
    this.textViewCharity = textViewCharity;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers can use constraint-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes produce no layout params and the view stays
   * detached.
   */
  @NonNull
  public static DialogCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so this returns the inflated root rather than the parent;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_catalog_details, parent, false);
    // Attaching needs a non-null parent; the root is appended after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatalogDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the labeled block reports the exact ID
    // that failed.
    int id;
    missingId: {
      id = R.id.buttonOrder;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the ID is absent, which breaks out of the block.
      Button buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.imageSelectedView;
      // If the view under this ID is not an ImageSelectedView, the assignment from the generic
      // result throws ClassCastException rather than breaking out.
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

      id = R.id.imageViewBgBack;
      ImageView imageViewBgBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBgBack == null) {
        break missingId;
      }

      id = R.id.imageViewLiked;
      ImageView imageViewLiked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiked == null) {
        break missingId;
      }

      // Cast after the seven earlier lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.seekBarCharity;
      // Same lookup rule as the views above; only a null result reaches the missing-ID exception.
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

      id = R.id.textViewCharity;
      TextView textViewCharity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharity == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, giving the same object as
      // rootConstraint.
      return new DialogCatalogDetailsBinding((ConstraintLayout) rootView, buttonOrder,
          imageSelectedView, imageSwitcher, imageView1, imageViewBack, imageViewBgBack,
          imageViewLiked, rootConstraint, seekBarCharity, textView10, textViewAmount, textViewCharity,
          textViewDescription, textViewTitle);
    }
    // Example: if only seekBarCharity is absent, the seven lookups before it and the root cast
    // succeed, id holds R.id.seekBarCharity, and the message names it in the form
    // package:id/seekBarCharity.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout missing any of these IDs always fails at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
