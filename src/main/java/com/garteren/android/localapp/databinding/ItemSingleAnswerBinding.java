/*
 * Wraps the item_single_answer layout, whose root is a CheckableLinearLayout holding one required
 * TextView. Either inflate overload builds the view tree and passes it to bind, which resolves the
 * child and returns a binding with direct references. bind can also be called on a view tree
 * inflated elsewhere.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.CheckableLinearLayout;

@SuppressWarnings("all")
public final class ItemSingleAnswerBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final CheckableLinearLayout cllAnswer;

  @NonNull
  public final TextView tvAnswer;

  private ItemSingleAnswerBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckableLinearLayout cllAnswer, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.cllAnswer = cllAnswer;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root the parent's layout
    // parameters. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleAnswerBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a CheckableLinearLayout.
    CheckableLinearLayout cllAnswer = (CheckableLinearLayout) rootView;

    TextView tvAnswer = ViewBindings.findChildViewById(rootView, R.id.tvAnswer);
    // A missing child is reported by its full resource name here, rather than showing up later as
    // a null field.
    if (tvAnswer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvAnswer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSingleAnswerBinding((CheckableLinearLayout) rootView, cllAnswer, tvAnswer);
  }
}
