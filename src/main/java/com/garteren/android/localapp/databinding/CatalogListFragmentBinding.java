/*
 * Holds typed references to the views of the catalog_list_fragment layout, so callers can reach
 * them without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up fifteen
 * required child views in a fixed order. It either builds an instance holding all of them or
 * throws for the first one that is absent. The instance keeps no state besides these final
 * references.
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
import com.garteren.android.localapp.customViews.MainHeader;

public final class CatalogListFragmentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; getRoot hands it back so the caller can
   * display or attach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView catalogRecyclerView;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  @NonNull
  public final ConstraintLayout contentConstraint;

  @NonNull
  public final ConstraintLayout filterConstrainLayout;

  @NonNull
  public final ConstraintLayout filterConstraintLayout;

  @NonNull
  public final MainHeader header;

  @NonNull
  public final LinearLayout horisontalCategory;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final View spreadLine;

  @NonNull
  public final View spreadLine1;

  /**
   * The field is found under the layout id swipe_container, so the field name and the id differ in
   * form.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewFilter;

  @NonNull
  public final TextView textViewFilterTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null before this runs.
   */
  private CatalogListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView catalogRecyclerView, @NonNull HorizontalScrollView categoryScrollView,
      @NonNull ConstraintLayout contentConstraint, @NonNull ConstraintLayout filterConstrainLayout,
      @NonNull ConstraintLayout filterConstraintLayout, @NonNull MainHeader header,
      @NonNull LinearLayout horisontalCategory, @NonNull ImageView imageViewFilter,
      @NonNull ProgressBar progressBar2, @NonNull View spreadLine, @NonNull View spreadLine1,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textViewEmpty,
      @NonNull TextView textViewFilter, @NonNull TextView textViewFilterTitle) {
    this.rootView = rootView;
    this.catalogRecyclerView = catalogRecyclerView;
    this.categoryScrollView = categoryScrollView;
    this.contentConstraint = contentConstraint;
    this.filterConstrainLayout = filterConstrainLayout;
    this.filterConstraintLayout = filterConstraintLayout;
    this.header = header;
    this.horisontalCategory = horisontalCategory;
    this.imageViewFilter = imageViewFilter;
    this.progressBar2 = progressBar2;
    this.spreadLine = spreadLine;
    this.spreadLine1 = spreadLine1;
    this.swipeContainer = swipeContainer;
    this.textViewEmpty = textViewEmpty;
    this.textViewFilter = textViewFilter;
    this.textViewFilterTitle = textViewFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root, which bind
    // needs, rather than the parent. A non-null parent still supplies the root's layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.catalog_list_fragment, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on the first null, skipping the remaining
    // lookups and the constructor. Reaching the return means all fifteen views were found.
    missingId: {
      id = R.id.catalogRecyclerView;
      RecyclerView catalogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoryScrollView;
      HorizontalScrollView categoryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categoryScrollView == null) {
        break missingId;
      }

      // Example: if catalogRecyclerView and categoryScrollView are found but no view carries
      // contentConstraint, id is left at R.id.contentConstraint, the block breaks here, and the
      // thrown message ends in id/contentConstraint.
      id = R.id.contentConstraint;
      ConstraintLayout contentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraint == null) {
        break missingId;
      }

      id = R.id.filterConstrainLayout;
      ConstraintLayout filterConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterConstrainLayout == null) {
        break missingId;
      }

      id = R.id.filterConstraintLayout;
      ConstraintLayout filterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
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

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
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

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.textViewFilter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewFilterTitle;
      TextView textViewFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException even when every child was found.
      return new CatalogListFragmentBinding((LinearLayout) rootView, catalogRecyclerView,
          categoryScrollView, contentConstraint, filterConstrainLayout, filterConstraintLayout,
          header, horisontalCategory, imageViewFilter, progressBar2, spreadLine, spreadLine1,
          swipeContainer, textViewEmpty, textViewFilter, textViewFilterTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
