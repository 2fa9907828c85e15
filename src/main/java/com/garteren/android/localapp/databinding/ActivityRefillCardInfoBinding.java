/*
 * Binds the activity_refill_card_info layout, a LinearLayout root with four required ImageViews
 * under goBack_imagV_activMain, imgV1, imgV2 and imgV3. inflate creates the views from the
 * resource and bind looks each one up. bind builds the final holder only when all four exist;
 * otherwise it throws with the first missing id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ActivityRefillCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held under a name that differs from its id, goBack_imagV_activMain; anything that searches the
   * layout directly must use the id.
   */
  @NonNull
  public final ImageView goBackImagVActivMain;

  @NonNull
  public final ImageView imgV1;

  @NonNull
  public final ImageView imgV2;

  @NonNull
  public final ImageView imgV3;

  private ActivityRefillCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goBackImagVActivMain, @NonNull ImageView imgV1,
      @NonNull ImageView imgV2, @NonNull ImageView imgV3) {
    this.rootView = rootView;
    this.goBackImagVActivMain = goBackImagVActivMain;
    this.imgV1 = imgV1;
    this.imgV2 = imgV2;
    this.imgV3 = imgV3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself, not parent, so bind can search and
    // cast it.
    View root = inflater.inflate(R.layout.activity_refill_card_info, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The four lookups run in this order, so the error names the earliest missing one; with
      // imgV2 and imgV3 both gone it names imgV2.
      id = R.id.goBack_imagV_activMain;
      ImageView goBackImagVActivMain = ViewBindings.findChildViewById(rootView, id);
      if (goBackImagVActivMain == null) {
        break missingId;
      }

      id = R.id.imgV1;
      ImageView imgV1 = ViewBindings.findChildViewById(rootView, id);
      if (imgV1 == null) {
        break missingId;
      }

      id = R.id.imgV2;
      ImageView imgV2 = ViewBindings.findChildViewById(rootView, id);
      if (imgV2 == null) {
        break missingId;
      }

      id = R.id.imgV3;
      ImageView imgV3 = ViewBindings.findChildViewById(rootView, id);
      if (imgV3 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ActivityRefillCardInfoBinding((LinearLayout) rootView, goBackImagVActivMain,
          imgV1, imgV2, imgV3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
