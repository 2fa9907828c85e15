/*
 * Holds the item_question layout, a FrameLayout root that wraps a single CheckedTextView. Both
 * inflate methods inflate the layout and then call bind. bind looks up that one child and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView questionTextName;

  private ItemQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView questionTextName) {
    this.rootView = rootView;
    this.questionTextName = questionTextName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.question_text_name;
      // This is the only lookup, so any missing-view failure names question_text_name. A view with
      // this id that is not a CheckedTextView fails with ClassCastException instead.
      CheckedTextView questionTextName = ViewBindings.findChildViewById(rootView, id);
      if (questionTextName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemQuestionBinding((FrameLayout) rootView, questionTextName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
