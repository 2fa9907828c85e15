/*
 * Links the survey screen's layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which finds each required child by id and fails fast with the name of the first
 * one missing. Callers use getRoot() for the whole tree and the public fields for single views.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.garteren.android.localapp.R;

/**
 * Typed references to the views of activity_survey: a top bar with back button, logo and title,
 * the progress tabs and the question pager.
 */
public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvTitle;

  private ActivitySurveyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imgLogo, @NonNull TabLayout indicator, @NonNull ViewPager2 pager,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgLogo = imgLogo;
    this.indicator = indicator;
    this.pager = pager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes get no LayoutParams, because no container is
    // there to build them.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching: LayoutInflater would otherwise return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order btnBack, imgLogo, indicator, pager, tvTitle; when several views are
    // missing, the first in this order is the one reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.indicator;
      // findChildViewById is generic, so a view of another class under this id fails here with
      // ClassCastException rather than with the missing-view error.
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySurveyBinding((LinearLayout) rootView, btnBack, imgLogo, indicator, pager,
          tvTitle);
    }
    // Example: if the layout lacks only pager, the block breaks with id = R.id.pager and the
    // exception names that resource in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
