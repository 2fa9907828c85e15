/*
 * Wraps the open_hour_item layout, a LinearLayout holding two text views, one for a day and one
 * for its hours. Inflating goes through bind, which checks that textViewDay and textViewHours both
 * exist, in that order, and throws a NullPointerException naming the first one missing.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class OpenHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewHours;

  private OpenHourItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDay,
      @NonNull TextView textViewHours) {
    // Set once by the private constructor; bind is its only caller.
    this.rootView = rootView;
    this.textViewDay = textViewDay;
    this.textViewHours = textViewHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, since there is nothing to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout itself; attaching, when asked, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.open_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenHourItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is written before each of the two lookups, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewHours;
      TextView textViewHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewHours == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new OpenHourItemBinding((LinearLayout) rootView, textViewDay, textViewHours);
    }
    // Yields the package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
