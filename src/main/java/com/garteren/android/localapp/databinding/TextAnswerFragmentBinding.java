/*
 * Turns text_answer_fragment into a typed binding: inflate builds the tree, and bind finds the
 * three required children in the order buttonNext, etAnswer, question. A caller gets either every
 * field non-null or a NullPointerException naming the first absent id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

/**
 * Typed references to text_answer_fragment, a free-text survey page under a ConstraintLayout
 * root: the question, the answer field and the next button.
 */
public final class TextAnswerFragmentBinding implements ViewBinding {
  /**
   * Filled by the cast in bind; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final TextView question;

  private TextAnswerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
      @NonNull EditText etAnswer, @NonNull TextView question) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.etAnswer = etAnswer;
    this.question = question;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout params are dropped until a container sets its own.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TextAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root the layout's own view; attaching through the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.text_answer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAnswerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      // Declared as EditText; a view of another class under R.id.etAnswer throws
      // ClassCastException here rather than the missing-view error.
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TextAnswerFragmentBinding((ConstraintLayout) rootView, buttonNext, etAnswer,
          question);
    }
    // Example: if only question is absent, buttonNext and etAnswer are found, the block breaks
    // with id = R.id.question, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
