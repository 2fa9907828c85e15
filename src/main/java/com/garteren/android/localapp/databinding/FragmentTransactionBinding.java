/*
 * Inflates the fragment_transaction layout, or binds a view already inflated from it, and exposes
 * its RelativeLayout root and ten required children as typed final fields. These include a
 * ListView, a SwipeRefreshLayout, a ProgressBar, a custom MainHeader and text views for the filter
 * dates and the empty state. The inflate overloads both end in bind, which finds every child by id
 * in a fixed order, then either constructs the binding or throws for the first absent view. Fields
 * are set once and only read afterwards.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.MainHeader;

public final class FragmentTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, not a Button, so bind expects a RelativeLayout with this id.
   */
  @NonNull
  public final RelativeLayout buttonDateFilter;

  @NonNull
  public final ImageView buttonFilter;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * header and headerMain use separate ids and types: header is a RelativeLayout, and headerMain
   * is the custom MainHeader.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final MainHeader headerMain;

  @NonNull
  public final ListView listViewTransaction;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewFilterDates;

  @NonNull
  public final TextView textViewNoTransactions;

  /**
   * Private; bind supplies every argument after its null check, which backs the NonNull
   * annotations on the fields.
   */
  private FragmentTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonDateFilter, @NonNull ImageView buttonFilter,
      @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout header,
      @NonNull MainHeader headerMain, @NonNull ListView listViewTransaction,
      @NonNull ProgressBar progressBar2, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewFilterDates, @NonNull TextView textViewNoTransactions) {
    this.rootView = rootView;
    this.buttonDateFilter = buttonDateFilter;
    this.buttonFilter = buttonFilter;
    this.containerLayout = containerLayout;
    this.header = header;
    this.headerMain = headerMain;
    this.listViewTransaction = listViewTransaction;
    this.progressBar2 = progressBar2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewFilterDates = textViewFilterDates;
    this.textViewNoTransactions = textViewNoTransactions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and attaches by hand only when asked; attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by resource name.
    int id;
    // Each step writes the next id to id before looking it up. A break therefore carries the
    // failing id out of the block, for example R.id.listViewTransaction when the ListView is
    // absent.
    missingId: {
      id = R.id.buttonDateFilter;
      RelativeLayout buttonDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateFilter == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      ImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Assigning the generic lookup result to RelativeLayout casts it, so a view with id header
      // of another class throws ClassCastException here.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerMain;
      MainHeader headerMain = ViewBindings.findChildViewById(rootView, id);
      if (headerMain == null) {
        break missingId;
      }

      id = R.id.listViewTransaction;
      ListView listViewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (listViewTransaction == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Found under swipe_refresh_layout; the field name is that id converted to camel case.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewFilterDates;
      TextView textViewFilterDates = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterDates == null) {
        break missingId;
      }

      id = R.id.textViewNoTransactions;
      TextView textViewNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTransactions == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the bound view to be a
      // RelativeLayout.
      return new FragmentTransactionBinding((RelativeLayout) rootView, buttonDateFilter, buttonFilter,
          containerLayout, header, headerMain, listViewTransaction, progressBar2, swipeRefreshLayout,
          textViewFilterDates, textViewNoTransactions);
    }
    // Reports the absent view by its resource name, taken from the id left by the last lookup
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
