/*
 * View binding for the activity_badge_service layout, exposing its FrameLayout root and named
 * children, including a comment field, question list, rating bar and scroll view. inflate builds
 * the layout, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * child by id in field order and throws NullPointerException naming the first id it cannot find.
 * parentView needs no lookup because it is the root itself.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.badge.custom.RatingBarVector;

public final class ActivityBadgeServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout badgeContentEditAction;

  @NonNull
  public final LinearLayout badgeContentView;

  @NonNull
  public final EditText badgeEditComment;

  @NonNull
  public final RecyclerView badgeGridQuestion;

  @NonNull
  public final ImageView badgeImageBlur;

  @NonNull
  public final RatingBarVector badgeRatingBar;

  @NonNull
  public final ScrollView badgeScrollView;

  @NonNull
  public final TextView badgeTextCancel;

  @NonNull
  public final TextView badgeTextEnd;

  @NonNull
  public final TextView badgeTextSend;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it among the
   * children.
   */
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final TextView tvRateUs;

  private ActivityBadgeServiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout badgeContentEditAction, @NonNull LinearLayout badgeContentView,
      @NonNull EditText badgeEditComment, @NonNull RecyclerView badgeGridQuestion,
      @NonNull ImageView badgeImageBlur, @NonNull RatingBarVector badgeRatingBar,
      @NonNull ScrollView badgeScrollView, @NonNull TextView badgeTextCancel,
      @NonNull TextView badgeTextEnd, @NonNull TextView badgeTextSend,
      @NonNull FrameLayout parentView, @NonNull TextView tvRateUs) {
    this.rootView = rootView;
    this.badgeContentEditAction = badgeContentEditAction;
    this.badgeContentView = badgeContentView;
    this.badgeEditComment = badgeEditComment;
    this.badgeGridQuestion = badgeGridQuestion;
    this.badgeImageBlur = badgeImageBlur;
    this.badgeRatingBar = badgeRatingBar;
    this.badgeScrollView = badgeScrollView;
    this.badgeTextCancel = badgeTextCancel;
    this.badgeTextEnd = badgeTextEnd;
    this.badgeTextSend = badgeTextSend;
    this.parentView = parentView;
    this.tvRateUs = tvRateUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_badge_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeServiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it identifies the missing view in the error
    // message.
    int id;
    // Labeled block: a null from any lookup jumps past the constructor call to the exception
    // below.
    missingId: {
      id = R.id.badge_content_edit_action;
      LinearLayout badgeContentEditAction = ViewBindings.findChildViewById(rootView, id);
      if (badgeContentEditAction == null) {
        break missingId;
      }

      id = R.id.badge_content_view;
      LinearLayout badgeContentView = ViewBindings.findChildViewById(rootView, id);
      if (badgeContentView == null) {
        break missingId;
      }

      id = R.id.badge_edit_comment;
      EditText badgeEditComment = ViewBindings.findChildViewById(rootView, id);
      if (badgeEditComment == null) {
        break missingId;
      }

      id = R.id.badge_grid_question;
      RecyclerView badgeGridQuestion = ViewBindings.findChildViewById(rootView, id);
      if (badgeGridQuestion == null) {
        break missingId;
      }

      id = R.id.badge_image_blur;
      ImageView badgeImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageBlur == null) {
        break missingId;
      }

      id = R.id.badge_rating_bar;
      RatingBarVector badgeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (badgeRatingBar == null) {
        break missingId;
      }

      id = R.id.badge_scroll_view;
      ScrollView badgeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (badgeScrollView == null) {
        break missingId;
      }

      id = R.id.badge_text_cancel;
      TextView badgeTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextCancel == null) {
        break missingId;
      }

      id = R.id.badge_text_end;
      TextView badgeTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextEnd == null) {
        break missingId;
      }

      id = R.id.badge_text_send;
      TextView badgeTextSend = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextSend == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a FrameLayout throws
      // ClassCastException here, before tvRateUs is checked.
      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.tvRateUs;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // parentView.
      return new ActivityBadgeServiceBinding((FrameLayout) rootView, badgeContentEditAction,
          badgeContentView, badgeEditComment, badgeGridQuestion, badgeImageBlur, badgeRatingBar,
          badgeScrollView, badgeTextCancel, badgeTextEnd, badgeTextSend, parentView, tvRateUs);
    }
    // getResourceName returns the package:type/name form of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
