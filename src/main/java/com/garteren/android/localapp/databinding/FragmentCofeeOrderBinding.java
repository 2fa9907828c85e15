/*
 * Builds a typed view holder for the fragment_cofee_order layout, either by inflating it or by
 * binding a view already inflated from it. Its six child views, among them an ImageButton, a
 * RecyclerView, a HorizontalScrollView and a TextSwitcher, are looked up once in bind and kept in
 * final fields beside the ConstraintLayout root, so callers reach them without repeated
 * findViewById calls. If any child is missing, construction stops with an exception.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class FragmentCofeeOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final Button buttonPayment;

  @NonNull
  public final LinearLayout contentOrder;

  @NonNull
  public final RecyclerView gridCoffee;

  @NonNull
  public final HorizontalScrollView scrollOrder;

  @NonNull
  public final TextSwitcher textSum;

  /**
   * Only bind calls this, after each lookup has returned non-null, which is what backs the NonNull
   * annotations on the public fields.
   */
  private FragmentCofeeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClear, @NonNull Button buttonPayment,
      @NonNull LinearLayout contentOrder, @NonNull RecyclerView gridCoffee,
      @NonNull HorizontalScrollView scrollOrder, @NonNull TextSwitcher textSum) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonPayment = buttonPayment;
    this.contentOrder = contentOrder;
    this.gridCoffee = gridCoffee;
    this.scrollOrder = scrollOrder;
    this.textSum = textSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentCofeeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCofeeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here; when attachToParent is true, the view is attached by the
    // addView call below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cofee_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCofeeOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by resource name.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id of the view just searched for.
    missingId: {
      id = R.id.button_clear;
      ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_payment;
      Button buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.content_order;
      LinearLayout contentOrder = ViewBindings.findChildViewById(rootView, id);
      if (contentOrder == null) {
        break missingId;
      }

      id = R.id.grid_coffee;
      RecyclerView gridCoffee = ViewBindings.findChildViewById(rootView, id);
      if (gridCoffee == null) {
        break missingId;
      }

      id = R.id.scroll_order;
      HorizontalScrollView scrollOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollOrder == null) {
        break missingId;
      }

      id = R.id.text_sum;
      TextSwitcher textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      return new FragmentCofeeOrderBinding((ConstraintLayout) rootView, buttonClear, buttonPayment,
          contentOrder, gridCoffee, scrollOrder, textSum);
    }
    // The message uses the resource name rather than the raw integer id. For example, a layout
    // without text_sum is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
