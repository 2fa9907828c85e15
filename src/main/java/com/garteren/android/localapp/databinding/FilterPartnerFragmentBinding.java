/*
 * Inflates the filter_partner_fragment layout, or wraps a view already inflated from it, and
 * exposes its ConstraintLayout root and seven required child views as typed final fields. Both
 * inflate overloads end in bind, which looks up every child by id and builds an instance only when
 * all of them are present, so a caller never gets a half-filled binding. getRoot returns the root
 * for the caller to display.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class FilterPartnerFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ConstraintLayout constraintLayoutTop;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final RecyclerView recyclerViewPartnersFilter;

  @NonNull
  public final View spreadLine;

  @NonNull
  public final TextView textView2;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * each field is set once here and never changes.
   */
  private FilterPartnerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk,
      @NonNull ConstraintLayout constraintLayoutTop, @NonNull LinearLayout linearLayoutBottom,
      @NonNull RecyclerView recyclerViewPartnersFilter, @NonNull View spreadLine,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.constraintLayoutTop = constraintLayoutTop;
    this.linearLayoutBottom = linearLayoutBottom;
    this.recyclerViewPartnersFilter = recyclerViewPartnersFilter;
    this.spreadLine = spreadLine;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but is always told not to attach, so it can build layout params that
   * fit parent; attaching is then done by hand. When attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FilterPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_partner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPartnerFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by resource name.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id naming the view that was not found. For example, if buttonOk is absent, id is
    // R.id.buttonOk when control reaches the error path.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTop;
      ConstraintLayout constraintLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTop == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottom;
      LinearLayout linearLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.recyclerViewPartnersFilter;
      RecyclerView recyclerViewPartnersFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPartnersFilter == null) {
        break missingId;
      }

      id = R.id.spreadLine;
      View spreadLine = ViewBindings.findChildViewById(rootView, id);
      if (spreadLine == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FilterPartnerFragmentBinding((ConstraintLayout) rootView, buttonCancel, buttonOk,
          constraintLayoutTop, linearLayoutBottom, recyclerViewPartnersFilter, spreadLine,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
