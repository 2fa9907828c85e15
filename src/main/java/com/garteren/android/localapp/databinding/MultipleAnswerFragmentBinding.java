/*
 * Binds the multiple_answer_fragment layout, a ConstraintLayout root with a CheckableLinearLayout,
 * two TextViews and a RecyclerView, to final fields. inflate creates the view tree and passes it
 * to bind. bind looks up the four children in order and constructs the binding only when all are
 * found; otherwise it throws naming the first missing id.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.CheckableLinearLayout;

public final class MultipleAnswerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableLinearLayout cllNextQuestion;

  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final TextView tvNextQuestion;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private MultipleAnswerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableLinearLayout cllNextQuestion, @NonNull TextView question,
      @NonNull RecyclerView rvAnswers, @NonNull TextView tvNextQuestion) {
    this.rootView = rootView;
    this.cllNextQuestion = cllNextQuestion;
    this.question = question;
    this.rvAnswers = rvAnswers;
    this.tvNextQuestion = tvNextQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.multiple_answer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, as long as its tree contains all four ids and its root is
   * a ConstraintLayout.
   */
  @NonNull
  public static MultipleAnswerFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup lets the error path report the right view. For example, a
      // layout that has cllNextQuestion and question but lacks rvAnswers reports rvAnswers.
      id = R.id.cllNextQuestion;
      CheckableLinearLayout cllNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cllNextQuestion == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.rvAnswers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.tvNextQuestion;
      TextView tvNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNextQuestion == null) {
        break missingId;
      }

      return new MultipleAnswerFragmentBinding((ConstraintLayout) rootView, cllNextQuestion,
          question, rvAnswers, tvNextQuestion);
    }
    // getResourceName gives the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
