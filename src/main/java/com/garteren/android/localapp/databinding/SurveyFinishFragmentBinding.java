/*
 * Inflates or wraps the survey_finish_fragment layout and holds typed references to its
 * ConstraintLayout root, a Button and a TextView. Both inflate methods end in bind, which looks up
 * btn and then tvSurveyFinishText and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class SurveyFinishFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView tvSurveyFinishText;

  private SurveyFinishFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull TextView tvSurveyFinishText) {
    this.rootView = rootView;
    this.btn = btn;
    this.tvSurveyFinishText = tvSurveyFinishText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand so that bind receives the layout root. A
    // null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.survey_finish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyFinishFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.tvSurveyFinishText;
      TextView tvSurveyFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyFinishText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found, so a wrongly typed root
      // throws ClassCastException rather than the missing-id error.
      return new SurveyFinishFragmentBinding((ConstraintLayout) rootView, btn, tvSurveyFinishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
