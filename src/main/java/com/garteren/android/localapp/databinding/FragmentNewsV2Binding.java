/*
 * Inflates the fragment_news_v2 layout, or binds a view already inflated from it, and keeps a
 * LinearLayout root and sixteen required children as final fields. The children include two custom
 * views, MainHeader and FilterHeader, along with a SwipeRefreshLayout, a RecyclerView, a
 * ProgressBar and several text and image views. Both inflate overloads end in bind, which checks
 * the children in a fixed order and either returns a complete binding or throws on the first one
 * absent. Each instance holds the views for one inflated layout and is read only through its
 * fields and getRoot.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.FilterHeader;
import com.garteren.android.localapp.customViews.MainHeader;

public final class FragmentNewsV2Binding implements ViewBinding {
  /**
   * The layout root is a LinearLayout, and getRoot returns that type; bind casts the given view to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout filterConstraintLayout;

  /**
   * Field typed as the app's own MainHeader class; bind assigns the lookup result straight to this
   * type.
   */
  @NonNull
  public final MainHeader header;

  @NonNull
  public final LinearLayout horisontalCategory;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final ImageView imageViewFilters;

  @NonNull
  public final TextView newFeedTextName;

  /**
   * Distinct from header: a second custom view, of type FilterHeader, found under its own id
   * newsHeader.
   */
  @NonNull
  public final FilterHeader newsHeader;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerViewOffers;

  @NonNull
  public final View spreadLine;

  /**
   * spreadLine and spreadLine1 are plain View fields with separate ids, so each must be present on
   * its own for bind to succeed.
   */
  @NonNull
  public final View spreadLine1;

  /**
   * Found under the id swipe_container; the field name is that id converted to camel case.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textViewAllPartners;

  @NonNull
  public final TextView textViewEmpty;

  /**
   * Takes every view already resolved by bind; the argument order must match the call at the end
   * of bind, since several parameters share a type and a swap would still compile.
   */
  private FragmentNewsV2Binding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView categoryScrollView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout filterConstraintLayout, @NonNull MainHeader header,
      @NonNull LinearLayout horisontalCategory, @NonNull ImageView imageViewFilter,
      @NonNull ImageView imageViewFilters, @NonNull TextView newFeedTextName,
      @NonNull FilterHeader newsHeader, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView recyclerViewOffers, @NonNull View spreadLine,
      @NonNull View spreadLine1, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textViewAllPartners, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.categoryScrollView = categoryScrollView;
    this.container = container;
    this.filterConstraintLayout = filterConstraintLayout;
    this.header = header;
    this.horisontalCategory = horisontalCategory;
    this.imageViewFilter = imageViewFilter;
    this.imageViewFilters = imageViewFilters;
    this.newFeedTextName = newFeedTextName;
    this.newsHeader = newsHeader;
    this.progressBar2 = progressBar2;
    this.recyclerViewOffers = recyclerViewOffers;
    this.spreadLine = spreadLine;
    this.spreadLine1 = spreadLine1;
    this.swipeContainer = swipeContainer;
    this.textViewAllPartners = textViewAllPartners;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentNewsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only lent to the inflater, which is told not to attach; attaching happens
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentNewsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by resource name.
    int id;
    // Sixteen lookups run in the order below. Each assigns id first, so whichever fails leaves its
    // id in place for the error message after the block.
    missingId: {
      id = R.id.categoryScrollView;
      HorizontalScrollView categoryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categoryScrollView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filterConstraintLayout;
      ConstraintLayout filterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // The lookup is generic, so its result is cast to MainHeader at this assignment. A view with
      // this id but of another class throws ClassCastException here rather than reaching the
      // missing-view path.
      MainHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horisontalCategory;
      LinearLayout horisontalCategory = ViewBindings.findChildViewById(rootView, id);
      if (horisontalCategory == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.imageViewFilters;
      ImageView imageViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilters == null) {
        break missingId;
      }

      id = R.id.newFeedTextName;
      TextView newFeedTextName = ViewBindings.findChildViewById(rootView, id);
      if (newFeedTextName == null) {
        break missingId;
      }

      id = R.id.newsHeader;
      FilterHeader newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewOffers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      id = R.id.spreadLine;
      View spreadLine = ViewBindings.findChildViewById(rootView, id);
      if (spreadLine == null) {
        break missingId;
      }

      id = R.id.spreadLine1;
      View spreadLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spreadLine1 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textViewAllPartners;
      TextView textViewAllPartners = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllPartners == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // Runs only after all sixteen checks pass; the cast to LinearLayout throws
      // ClassCastException if the bound view has a different root type.
      return new FragmentNewsV2Binding((LinearLayout) rootView, categoryScrollView, container,
          filterConstraintLayout, header, horisontalCategory, imageViewFilter, imageViewFilters,
          newFeedTextName, newsHeader, progressBar2, recyclerViewOffers, spreadLine, spreadLine1,
          swipeContainer, textViewAllPartners, textViewEmpty);
    }
    // Turns the failing id into its resource name so that the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
