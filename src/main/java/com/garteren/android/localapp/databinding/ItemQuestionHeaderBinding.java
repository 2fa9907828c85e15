/*
 * Gives typed access to the item_question_header layout: a FrameLayout root holding one TextView
 * for the header text. Either inflate overload builds the tree and calls bind. bind resolves that
 * single child, so a binding exists only when the header view is present.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemQuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView questionTextHeader;

  private ItemQuestionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView questionTextHeader) {
    this.rootView = rootView;
    this.questionTextHeader = questionTextHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching returns the root itself with suitable layout
    // params. The manual addView that follows needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.question_text_header;
      // A single lookup means any failure names question_text_header. A CheckedTextView or other
      // TextView subclass with this id also satisfies the type.
      TextView questionTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionTextHeader == null) {
        break missingId;
      }

      // Both references are known at this point: the child is non-null, and the root is cast to
      // FrameLayout, which fails with ClassCastException for any other root type.
      return new ItemQuestionHeaderBinding((FrameLayout) rootView, questionTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
