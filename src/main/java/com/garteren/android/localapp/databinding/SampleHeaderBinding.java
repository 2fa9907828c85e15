/*
 * Inflates or wraps the sample_header layout and keeps typed references to its RelativeLayout
 * root, three ImageViews and one TextView. Every path ends in bind. The one-argument inflate
 * passes a null parent, while the three-argument one inflates the layout detached and optionally
 * adds the result to parent. bind then resolves each child id in turn, and a missing child stops
 * construction with a NullPointerException naming its id.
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

public final class SampleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCall;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final ImageView imageViewLeftBtnHeader;

  @NonNull
  public final TextView textViewHeaderTitle;

  private SampleHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewCall,
      @NonNull ImageView imageViewFlash, @NonNull ImageView imageViewLeftBtnHeader,
      @NonNull TextView textViewHeaderTitle) {
    this.rootView = rootView;
    this.imageViewCall = imageViewCall;
    this.imageViewFlash = imageViewFlash;
    this.imageViewLeftBtnHeader = imageViewLeftBtnHeader;
    this.textViewHeaderTitle = textViewHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sample_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in field order. When imageViewCall and imageViewFlash exist but
    // imageViewLeftBtnHeader does not, the exception names imageViewLeftBtnHeader and
    // textViewHeaderTitle is never looked up.
    missingId: {
      id = R.id.imageViewCall;
      ImageView imageViewCall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCall == null) {
        break missingId;
      }

      id = R.id.imageViewFlash;
      ImageView imageViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlash == null) {
        break missingId;
      }

      id = R.id.imageViewLeftBtnHeader;
      ImageView imageViewLeftBtnHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeftBtnHeader == null) {
        break missingId;
      }

      id = R.id.textViewHeaderTitle;
      TextView textViewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four lookups succeed, so a wrongly typed
      // root shows up as ClassCastException rather than the missing-id error.
      return new SampleHeaderBinding((RelativeLayout) rootView, imageViewCall, imageViewFlash,
          imageViewLeftBtnHeader, textViewHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
