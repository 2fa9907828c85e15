/*
 * Binds item_multiple_answer, a LinearLayout root holding an answer TextView and a CheckBox.
 * Either inflate overload inflates the layout and calls bind. bind finds the two children by id
 * and reuses the root itself as llAnswer, so getRoot() and llAnswer return the same object.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemMultipleAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final CheckBox cbAnswer;

  @NonNull
  public final LinearLayout llAnswer;

  private ItemMultipleAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull CheckBox cbAnswer, @NonNull LinearLayout llAnswer) {
    this.rootView = rootView;
    this.answer = answer;
    this.cbAnswer = cbAnswer;
    this.llAnswer = llAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // A view with this id that is not a CheckBox fails at this assignment with
      // ClassCastException, not with the missing-view error.
      id = R.id.cbAnswer;
      CheckBox cbAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswer == null) {
        break missingId;
      }

      // llAnswer is the root itself, cast rather than searched for, so id is not updated here and
      // a failure can only name answer or cbAnswer.
      LinearLayout llAnswer = (LinearLayout) rootView;

      // The root is cast to LinearLayout again here and ends up in both rootView and llAnswer.
      return new ItemMultipleAnswerBinding((LinearLayout) rootView, answer, cbAnswer, llAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
