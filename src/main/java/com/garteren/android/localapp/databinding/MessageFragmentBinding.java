/*
 * Binds the message_fragment layout, a LinearLayout root holding a MainHeader custom view, a
 * RecyclerView and a ProgressBar, each exposed as a final field. inflate builds the view and
 * passes it to bind. bind checks the three children in order and constructs the object only when
 * all are found; otherwise it throws naming the first missing id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.MainHeader;

public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainHeader headerMain;

  @NonNull
  public final RecyclerView listPartners;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Called only from bind, with non-null views; the root is stored privately and reached through
   * getRoot.
   */
  private MessageFragmentBinding(@NonNull LinearLayout rootView, @NonNull MainHeader headerMain,
      @NonNull RecyclerView listPartners, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.headerMain = headerMain;
    this.listPartners = listPartners;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the inflated root. Attaching, when requested,
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks run in the order headerMain, listPartners, progressBar2. If the first two are present
    // but progressBar2 is not, id still holds R.id.progressBar2, and the message names it.
    missingId: {
      id = R.id.headerMain;
      MainHeader headerMain = ViewBindings.findChildViewById(rootView, id);
      if (headerMain == null) {
        break missingId;
      }

      id = R.id.listPartners;
      RecyclerView listPartners = ViewBindings.findChildViewById(rootView, id);
      if (listPartners == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is itself a LinearLayout.
      return new MessageFragmentBinding((LinearLayout) rootView, headerMain, listPartners,
          progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
