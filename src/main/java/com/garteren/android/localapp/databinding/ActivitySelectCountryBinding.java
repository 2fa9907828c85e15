/*
 * Binds the activity_select_country layout: a ConstraintLayout root with an EditText, two
 * ImageViews, a RecyclerView and two TextViews, each required. inflate produces the views and
 * hands the root to bind, which finds each child by id in declaration order and returns a holder
 * with all six. The first one bind cannot find ends the method with a NullPointerException naming
 * that id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCountrySearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Found and stored only; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCountryCodeList;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSelectCountryTitle;

  /**
   * Private; bind is the only caller and passes it six non-null children.
   */
  private ActivitySelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCountrySearch, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvCountryCodeList, @NonNull TextView tvClear,
      @NonNull TextView tvSelectCountryTitle) {
    this.rootView = rootView;
    this.etCountrySearch = etCountrySearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.rvCountryCodeList = rvCountryCodeList;
    this.tvClear = tvClear;
    this.tvSelectCountryTitle = tvSelectCountryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed for the result to be the inflated root, since with true LayoutInflater
    // returns parent.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id an error reports: if etCountrySearch and tvClear are both
      // missing, only etCountrySearch is named.
      id = R.id.etCountrySearch;
      EditText etCountrySearch = ViewBindings.findChildViewById(rootView, id);
      if (etCountrySearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvCountryCodeList;
      // The lookup result is cast on assignment, so a view with this id that is not a RecyclerView
      // throws ClassCastException rather than reaching the break.
      RecyclerView rvCountryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCodeList == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvSelectCountryTitle;
      TextView tvSelectCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySelectCountryBinding((ConstraintLayout) rootView, etCountrySearch, ivBack,
          ivSearch, rvCountryCodeList, tvClear, tvSelectCountryTitle);
    }
    // Runs only after a break; the message carries the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
