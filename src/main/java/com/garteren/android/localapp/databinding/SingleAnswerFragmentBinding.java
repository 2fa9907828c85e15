/*
 * Inflates or wraps the single_answer_fragment layout and holds typed references to its
 * ConstraintLayout root, a TextView and a RecyclerView. Both inflate methods end in bind. bind
 * takes the root as parentView by cast, then looks up the two children and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class SingleAnswerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView rvSingleAnswers;

  private SingleAnswerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull TextView question,
      @NonNull RecyclerView rvSingleAnswers) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.question = question;
    this.rvSingleAnswers = rvSingleAnswers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand hands bind the layout root itself. Passing
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.single_answer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAnswerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the parentView, so it is cast rather than searched for. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.rvSingleAnswers;
      RecyclerView rvSingleAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleAnswers == null) {
        break missingId;
      }

      return new SingleAnswerFragmentBinding((ConstraintLayout) rootView, parentView, question,
          rvSingleAnswers);
    }
    // id holds the failed lookup, for instance R.id.rvSingleAnswers when question was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
