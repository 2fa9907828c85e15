/*
 * Binds the activity_qrinfo layout, whose only required child is a RedHeader under R.id.header, to
 * its LinearLayout root; inflate creates the views and bind checks for the header before building
 * the holder.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.RedHeader;

public final class ActivityQrinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedHeader header;

  private ActivityQrinfoBinding(@NonNull LinearLayout rootView, @NonNull RedHeader header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; adding it to parent afterwards needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_qrinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrinfoBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: a failed lookup throws at once, naming
    // R.id.header by its resource name.
    int id = R.id.header;
    RedHeader header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the layout root to be a LinearLayout, else ClassCastException.
    return new ActivityQrinfoBinding((LinearLayout) rootView, header);
  }
}
