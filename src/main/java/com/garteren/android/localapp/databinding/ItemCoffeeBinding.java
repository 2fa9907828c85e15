/*
 * Gives typed access to the item_coffee layout: a FrameLayout root with a RelativeLayout
 * container, two images and two text views for name and price. inflate builds the view tree and
 * bind resolves every child in declaration order. The binding is constructed only after all five
 * children are found, so no field is ever null. Layout ids use snake_case and fields use
 * camelCase, so R.id.text_coffee_name becomes the field textCoffeeName.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemCoffeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentImageCoffee;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageCoffeeSize;

  @NonNull
  public final TextView textCoffeeName;

  @NonNull
  public final TextView textCoffeePrice;

  private ItemCoffeeBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout contentImageCoffee, @NonNull ImageView imageBg,
      @NonNull ImageView imageCoffeeSize, @NonNull TextView textCoffeeName,
      @NonNull TextView textCoffeePrice) {
    this.rootView = rootView;
    this.contentImageCoffee = contentImageCoffee;
    this.imageBg = imageBg;
    this.imageCoffeeSize = imageCoffeeSize;
    this.textCoffeeName = textCoffeeName;
    this.textCoffeePrice = textCoffeePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoffeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoffeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. attachToParent is applied
    // afterwards through addView, which requires parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.item_coffee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoffeeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      // The five lookups run in sequence and stop at the first null. For example, if image_bg and
      // text_coffee_price are both absent, the break happens at image_bg and only that id is
      // named.
      id = R.id.content_image_coffee;
      RelativeLayout contentImageCoffee = ViewBindings.findChildViewById(rootView, id);
      if (contentImageCoffee == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_coffee_size;
      ImageView imageCoffeeSize = ViewBindings.findChildViewById(rootView, id);
      if (imageCoffeeSize == null) {
        break missingId;
      }

      id = R.id.text_coffee_name;
      TextView textCoffeeName = ViewBindings.findChildViewById(rootView, id);
      if (textCoffeeName == null) {
        break missingId;
      }

      id = R.id.text_coffee_price;
      TextView textCoffeePrice = ViewBindings.findChildViewById(rootView, id);
      if (textCoffeePrice == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned a view, which matches the @NonNull
      // contract on every field.
      return new ItemCoffeeBinding((FrameLayout) rootView, contentImageCoffee, imageBg,
          imageCoffeeSize, textCoffeeName, textCoffeePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
