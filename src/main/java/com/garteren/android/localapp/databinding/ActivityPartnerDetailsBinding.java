/*
 * Binds the activity_partner_details layout. inflate builds it and passes the root to bind, which
 * requires a RedHeader and a ListView under their ids and wraps them with the RelativeLayout root
 * in a final holder. Any missing view stops bind with a NullPointerException naming that view's
 * resource id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.RedHeader;

public final class ActivityPartnerDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RedHeader detailsPartnerHeader;

  @NonNull
  public final ListView listViewLocations;

  private ActivityPartnerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RedHeader detailsPartnerHeader, @NonNull ListView listViewLocations) {
    this.rootView = rootView;
    this.detailsPartnerHeader = detailsPartnerHeader;
    this.listViewLocations = listViewLocations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back for bind; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_partner_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // detailsPartnerHeader is checked first, so if both views are missing the error names it
      // rather than listViewLocations.
      id = R.id.detailsPartnerHeader;
      RedHeader detailsPartnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsPartnerHeader == null) {
        break missingId;
      }

      id = R.id.listViewLocations;
      ListView listViewLocations = ViewBindings.findChildViewById(rootView, id);
      if (listViewLocations == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityPartnerDetailsBinding((RelativeLayout) rootView, detailsPartnerHeader,
          listViewLocations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
