/*
 * Holds the item_city layout's ConstraintLayout root together with a divider view and the city
 * name text. Inflation through either inflate method ends in bind, which looks up both children
 * and returns a binding whose fields never change afterwards. getRoot gives the view that callers
 * place in a container.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView nameOfCity;

  private ItemCityBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalLine,
      @NonNull TextView nameOfCity) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.nameOfCity = nameOfCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params while
    // still returning the root itself. When attachToParent is true, the parent must not be null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.horizontalLine;
      // horizontalLine is typed as plain View, so any view type carrying this id satisfies the
      // lookup.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.nameOfCity;
      TextView nameOfCity = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCity == null) {
        break missingId;
      }

      return new ItemCityBinding((ConstraintLayout) rootView, horizontalLine, nameOfCity);
    }
    // This is reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
