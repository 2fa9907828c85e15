/*
 * Holds typed references to the seven required children of the item_survey layout, under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind looks up each child
 * by id in a fixed order, stops at the first one that is absent and throws with that id's resource
 * name. As a result, a binding object exists only when every field is non-null.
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

@SuppressWarnings("all")
public final class ItemSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final View line1;

  @NonNull
  public final Button textViewOfferTypeNews;

  @NonNull
  public final TextView tvSurveyText;

  @NonNull
  public final TextView tvTitle;

  private ItemSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull LinearLayout header, @NonNull ImageView imgLogo, @NonNull View line1,
      @NonNull Button textViewOfferTypeNews, @NonNull TextView tvSurveyText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.header = header;
    this.imgLogo = imgLogo;
    this.line1 = line1;
    this.textViewOfferTypeNews = textViewOfferTypeNews;
    this.tvSurveyText = tvSurveyText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it gets layout parameters from parent while
    // adding it below stays optional. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. Every lookup assigns it first, so when the block is left
    // early it names the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below. Completing every lookup returns from inside the block.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      // Lookups run in declaration order. If both header and imgLogo were absent, id still holds
      // R.id.header when the break happens, so only header is named.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      id = R.id.textViewOfferTypeNews;
      Button textViewOfferTypeNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTypeNews == null) {
        break missingId;
      }
      id = R.id.tvSurveyText;
      TextView tvSurveyText = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // children were found.
      return new ItemSurveyBinding((ConstraintLayout) rootView, btn, header, imgLogo, line1,
          textViewOfferTypeNews, tvSurveyText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
