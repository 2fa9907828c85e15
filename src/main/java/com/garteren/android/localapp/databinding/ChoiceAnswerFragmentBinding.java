/*
 * Binds the six required views of the choice_answer_fragment layout, including a Guideline and two
 * CheckableLinearLayout views, to final fields under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind finds each view in a fixed order and builds the
 * instance only when all are present; otherwise it throws naming the first missing id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.CheckableLinearLayout;

public final class ChoiceAnswerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The views under llNoAnswer and llYesAnswer must be CheckableLinearLayout; a view of another
   * class under those ids fails with a ClassCastException when assigned in bind.
   */
  @NonNull
  public final CheckableLinearLayout llNoAnswer;

  @NonNull
  public final CheckableLinearLayout llYesAnswer;

  @NonNull
  public final TextView noAnswer;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView yesAnswer;

  private ChoiceAnswerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull CheckableLinearLayout llNoAnswer,
      @NonNull CheckableLinearLayout llYesAnswer, @NonNull TextView noAnswer,
      @NonNull TextView question, @NonNull TextView yesAnswer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llNoAnswer = llNoAnswer;
    this.llYesAnswer = llYesAnswer;
    this.noAnswer = noAnswer;
    this.question = question;
    this.yesAnswer = yesAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is this layout's root. A true
    // attachToParent adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.choice_answer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceAnswerFragmentBinding bind(@NonNull View rootView) {
    // On a break, id is the first id whose lookup returned null. Example: if only question is
    // absent, guideline through noAnswer are found, id stays R.id.question, and yesAnswer is never
    // searched.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.llNoAnswer;
      CheckableLinearLayout llNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llNoAnswer == null) {
        break missingId;
      }

      id = R.id.llYesAnswer;
      CheckableLinearLayout llYesAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llYesAnswer == null) {
        break missingId;
      }

      id = R.id.noAnswer;
      TextView noAnswer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswer == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.yesAnswer;
      TextView yesAnswer = ViewBindings.findChildViewById(rootView, id);
      if (yesAnswer == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast to succeed.
      return new ChoiceAnswerFragmentBinding((ConstraintLayout) rootView, guideline, llNoAnswer,
          llYesAnswer, noAnswer, question, yesAnswer);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
