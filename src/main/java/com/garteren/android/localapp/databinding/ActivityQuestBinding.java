/*
 * Binds the activity_quest layout, a ConstraintLayout root with nine required children: two nested
 * ConstraintLayouts, three ImageViews and four TextViews. inflate turns the layout resource into
 * views and delegates to bind, which resolves each child by id in declaration order and constructs
 * the holder only once all nine are found. A failed lookup ends in a NullPointerException naming
 * the missing id. A layout edit that drops or renames one of these ids therefore fails at bind
 * time, not later where a field is used.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ActivityQuestBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final TextView easyCountDownTextview;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewQuestBarcode;

  @NonNull
  public final ImageView imageViewQuestLogo;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewQuestDescription;

  @NonNull
  public final TextView textViewQuestTitle;

  /**
   * Only bind calls this, after all nine lookups succeed, so no field is ever null.
   */
  private ActivityQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout dataLayout,
      @NonNull TextView easyCountDownTextview, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewQuestBarcode, @NonNull ImageView imageViewQuestLogo,
      @NonNull TextView textView8, @NonNull TextView textViewQuestDescription,
      @NonNull TextView textViewQuestTitle) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.dataLayout = dataLayout;
    this.easyCountDownTextview = easyCountDownTextview;
    this.imageViewBack = imageViewBack;
    this.imageViewQuestBarcode = imageViewQuestBarcode;
    this.imageViewQuestLogo = imageViewQuestLogo;
    this.textView8 = textView8;
    this.textViewQuestDescription = textViewQuestDescription;
    this.textViewQuestTitle = textViewQuestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_quest, parent, false);
    // Manual attach; a null parent with attachToParent true throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayout2;
      // The generic result of findChildViewById is cast on assignment, so a view with this id that
      // is not a ConstraintLayout throws ClassCastException instead of reaching the break.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.easyCountDownTextview;
      TextView easyCountDownTextview = ViewBindings.findChildViewById(rootView, id);
      if (easyCountDownTextview == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewQuestBarcode;
      ImageView imageViewQuestBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestBarcode == null) {
        break missingId;
      }

      id = R.id.imageViewQuestLogo;
      ImageView imageViewQuestLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestLogo == null) {
        break missingId;
      }

      // Checks run top to bottom, so with textView8 and textViewQuestTitle both absent the message
      // names textView8, and restoring it only reveals the next missing view on the following run.
      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewQuestDescription;
      TextView textViewQuestDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestDescription == null) {
        break missingId;
      }

      id = R.id.textViewQuestTitle;
      TextView textViewQuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityQuestBinding((ConstraintLayout) rootView, constraintLayout2, dataLayout,
          easyCountDownTextview, imageViewBack, imageViewQuestBarcode, imageViewQuestLogo,
          textView8, textViewQuestDescription, textViewQuestTitle);
    }
    // getResourceName gives the full name of the missing id rather than its number, so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
