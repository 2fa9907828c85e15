/*
 * Binds the layout_feedback layout: a LinearLayout root with three FrameLayouts and four TextViews
 * as required children. bind resolves them one by one inside a labeled block. The first lookup
 * that returns null breaks out to an exception naming that id; otherwise a binding is returned.
 * panelFeedback is not searched for, because it is the root view itself, so panelFeedback and
 * getRoot() return the same object.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

@SuppressWarnings("all")
public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedbackCall;

  @NonNull
  public final FrameLayout feedbackEmail;

  @NonNull
  public final FrameLayout layoutFeedbackProfile;

  @NonNull
  public final LinearLayout panelFeedback;

  @NonNull
  public final TextView profileFeedback;

  @NonNull
  public final TextView textCall;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView txtFeedback;

  private LayoutFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout feedbackCall,
      @NonNull FrameLayout feedbackEmail, @NonNull FrameLayout layoutFeedbackProfile,
      @NonNull LinearLayout panelFeedback, @NonNull TextView profileFeedback,
      @NonNull TextView textCall, @NonNull TextView textMail, @NonNull TextView txtFeedback) {
    this.rootView = rootView;
    this.feedbackCall = feedbackCall;
    this.feedbackEmail = feedbackEmail;
    this.layoutFeedbackProfile = layoutFeedbackProfile;
    this.panelFeedback = panelFeedback;
    this.profileFeedback = profileFeedback;
    this.textCall = textCall;
    this.textMail = textMail;
    this.txtFeedback = txtFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the root being attached. The later addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the labeled block reports
    // exactly the view that was absent.
    int id;
    missingId: {
      // The ids here use underscores (feedback_call) while the fields use camel case, and an error
      // message shows the underscore resource name.
      id = R.id.feedback_call;
      FrameLayout feedbackCall = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCall == null) {
        break missingId;
      }
      id = R.id.feedback_email;
      FrameLayout feedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmail == null) {
        break missingId;
      }
      id = R.id.layoutFeedbackProfile;
      FrameLayout layoutFeedbackProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackProfile == null) {
        break missingId;
      }
      // Casting the root needs no lookup and cannot yield null, so id is left unchanged here. A
      // root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout panelFeedback = (LinearLayout) rootView;

      // If profileFeedback is absent, id now holds R.id.profileFeedback. The break then produces
      // "Missing required view with ID: " followed by that resource name.
      id = R.id.profileFeedback;
      TextView profileFeedback = ViewBindings.findChildViewById(rootView, id);
      if (profileFeedback == null) {
        break missingId;
      }
      id = R.id.textCall;
      TextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }
      id = R.id.textMail;
      TextView textMail = ViewBindings.findChildViewById(rootView, id);
      if (textMail == null) {
        break missingId;
      }
      id = R.id.txtFeedback;
      TextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }
      // The root is passed twice, once as rootView and once as panelFeedback.
      return new LayoutFeedbackBinding((LinearLayout) rootView, feedbackCall, feedbackEmail,
          layoutFeedbackProfile, panelFeedback, profileFeedback, textCall, textMail, txtFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
