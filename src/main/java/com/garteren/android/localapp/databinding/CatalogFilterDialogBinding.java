/*
 * Binds the catalog filter dialog's layout to typed fields: inflate builds the tree, and bind
 * checks six children in a fixed order and builds the binding only when all are found. Any missing
 * child stops bind with a NullPointerException that names its resource.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.SSeekRangeSeekBar;

/**
 * Views of catalog_filter_dialog: the price range bar, the "show what I can afford" row with its
 * divider, and the confirm button. All are required.
 */
public final class CatalogFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ConstraintLayout constraintShowMe;

  /**
   * Typed as plain View, so any view class under line1 is accepted.
   */
  @NonNull
  public final View line1;

  /**
   * An ImageView, not a compound button: it has no checked state of its own, so any on or off look
   * is set through its image.
   */
  @NonNull
  public final ImageView radioButton;

  /**
   * SSeekRangeSeekBar is a custom view; a view of another class under R.id.seekBar makes the
   * generic lookup throw ClassCastException.
   */
  @NonNull
  public final SSeekRangeSeekBar seekBar;

  @NonNull
  public final TextView textViewShowAvilable;

  private CatalogFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConfirm,
      @NonNull ConstraintLayout constraintShowMe, @NonNull View line1,
      @NonNull ImageView radioButton, @NonNull SSeekRangeSeekBar seekBar,
      @NonNull TextView textViewShowAvilable) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.constraintShowMe = constraintShowMe;
    this.line1 = line1;
    this.radioButton = radioButton;
    this.seekBar = seekBar;
    this.textViewShowAvilable = textViewShowAvilable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from XML are not applied.
   */
  @NonNull
  public static CatalogFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CatalogFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the layout's own LinearLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.catalog_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogFilterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every check exit to one shared throw; a normal run leaves it only by
    // the return.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.constraintShowMe;
      ConstraintLayout constraintShowMe = ViewBindings.findChildViewById(rootView, id);
      if (constraintShowMe == null) {
        break missingId;
      }

      id = R.id.line1;
      // Example: a layout without line1 passes buttonConfirm and constraintShowMe, breaks here
      // with id = R.id.line1, and radioButton, seekBar and textViewShowAvilable are never looked
      // up.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.radioButton;
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SSeekRangeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewShowAvilable;
      TextView textViewShowAvilable = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowAvilable == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CatalogFilterDialogBinding((LinearLayout) rootView, buttonConfirm,
          constraintShowMe, line1, radioButton, seekBar, textViewShowAvilable);
    }
    // getResourceName gives package:type/name, so the message shows the layout id to search for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
