/*
 * Gives typed access to the add-card screen's views: inflate creates the tree from
 * add_card_fragment, and bind checks that the four required children exist before building the
 * binding. A binding is only built with every field non-null; a broken layout ends in a
 * NullPointerException from bind.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.MainHeader;

/**
 * Views of add_card_fragment, the signed-out transactions tab: the card header and a prompt to
 * add a card. The id add_card_btn maps to the field addCardBtn.
 */
public final class AddCardFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCardBtn;

  @NonNull
  public final TextView addCardTextView;

  @NonNull
  public final MainHeader header;

  @NonNull
  public final ImageView imageViewAddCardEmpty;

  private AddCardFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView addCardBtn,
      @NonNull TextView addCardTextView, @NonNull MainHeader header,
      @NonNull ImageView imageViewAddCardEmpty) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.addCardTextView = addCardTextView;
    this.header = header;
    this.imageViewAddCardEmpty = imageViewAddCardEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are dropped, so whoever adds the root to a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AddCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching here would make inflate return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.add_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_card_btn;
      TextView addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.addCardTextView;
      TextView addCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (addCardTextView == null) {
        break missingId;
      }

      id = R.id.header;
      // MainHeader is a custom view; if the view under R.id.header is of another class, this
      // assignment throws ClassCastException.
      MainHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewAddCardEmpty;
      ImageView imageViewAddCardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddCardEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AddCardFragmentBinding((LinearLayout) rootView, addCardBtn, addCardTextView,
          header, imageViewAddCardEmpty);
    }
    // Reached only by a break; id holds the first failing lookup, e.g. R.id.header when
    // add_card_btn and addCardTextView were found, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
