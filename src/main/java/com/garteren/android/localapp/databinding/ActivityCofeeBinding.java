/*
 * Binds the activity_cofee layout, whose root is a LinearLayout holding a FrameLayout with id
 * content_frame and a Header with id header_coffee. inflate builds the tree and passes it to bind.
 * bind finds both children, casts the root to LinearLayout and stores the three references. If
 * either id is missing, bind throws a NullPointerException naming it.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.Header;

public final class ActivityCofeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is the camel-case form of the content_frame id; the same holds for headerCoffee
   * and header_coffee.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Header headerCoffee;

  private ActivityCofeeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Header headerCoffee) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.headerCoffee = headerCoffee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCofeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent makes parent.addView throw.
   */
  @NonNull
  public static ActivityCofeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cofee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Otherwise the cast in the return throws ClassCastException,
   * after both lookups have succeeded.
   */
  @NonNull
  public static ActivityCofeeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // content_frame is checked first, so when both ids are absent the message names content_frame.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header_coffee;
      Header headerCoffee = ViewBindings.findChildViewById(rootView, id);
      if (headerCoffee == null) {
        break missingId;
      }

      return new ActivityCofeeBinding((LinearLayout) rootView, contentFrame, headerCoffee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
