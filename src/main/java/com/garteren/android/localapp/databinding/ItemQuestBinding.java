/*
 * Binds item_quest, a ConstraintLayout root that contains two nested ConstraintLayouts, two
 * images, five text views and a Button. Both inflate overloads inflate the layout and pass it to
 * bind. bind resolves ten children by id in a fixed order and reuses the root as questLayout. It
 * builds the instance only after every lookup succeeds, so a binding never holds a null field.
 * getRoot and questLayout refer to the same object.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

public final class ItemQuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final TextView easyCountDownTextview;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewQuestLogo;

  @NonNull
  public final TextView placeNews;

  @NonNull
  public final ConstraintLayout questLayout;

  @NonNull
  public final TextView textView3;

  /**
   * The field is declared as Button, so the view carrying this id must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button textViewOfferTypeNews;

  @NonNull
  public final TextView textViewQuestDescription;

  @NonNull
  public final TextView textViewQuestTitle;

  private ItemQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull ConstraintLayout constraintHeader,
      @NonNull TextView easyCountDownTextview, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewQuestLogo, @NonNull TextView placeNews,
      @NonNull ConstraintLayout questLayout, @NonNull TextView textView3,
      @NonNull Button textViewOfferTypeNews, @NonNull TextView textViewQuestDescription,
      @NonNull TextView textViewQuestTitle) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.constraintHeader = constraintHeader;
    this.easyCountDownTextview = easyCountDownTextview;
    this.imageViewBackground = imageViewBackground;
    this.imageViewQuestLogo = imageViewQuestLogo;
    this.placeNews = placeNews;
    this.questLayout = questLayout;
    this.textView3 = textView3;
    this.textViewOfferTypeNews = textViewOfferTypeNews;
    this.textViewQuestDescription = textViewQuestDescription;
    this.textViewQuestTitle = textViewQuestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and never attaches. The returned root has no
    // parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params and still returns the
    // root, not the parent. Attachment follows explicitly, and that requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      // Lookups run in the order shown and stop at the first null. For example, with placeNews and
      // textViewQuestTitle both absent, the sixth lookup breaks and only placeNews is named in the
      // error.
      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.constraintHeader;
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      id = R.id.easyCountDownTextview;
      TextView easyCountDownTextview = ViewBindings.findChildViewById(rootView, id);
      if (easyCountDownTextview == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewQuestLogo;
      ImageView imageViewQuestLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestLogo == null) {
        break missingId;
      }

      id = R.id.placeNews;
      TextView placeNews = ViewBindings.findChildViewById(rootView, id);
      if (placeNews == null) {
        break missingId;
      }

      // questLayout is the root itself, cast rather than searched for. id keeps placeNews's value
      // until the next line overwrites it.
      ConstraintLayout questLayout = (ConstraintLayout) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewOfferTypeNews;
      // Because the declared type is Button, a plain TextView with this id fails here with
      // ClassCastException instead of the missing-view exception.
      Button textViewOfferTypeNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTypeNews == null) {
        break missingId;
      }

      id = R.id.textViewQuestDescription;
      TextView textViewQuestDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestDescription == null) {
        break missingId;
      }

      id = R.id.textViewQuestTitle;
      TextView textViewQuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as questLayout. All ten looked-up
      // children are known to be non-null at this point.
      return new ItemQuestBinding((ConstraintLayout) rootView, constraintContent, constraintHeader,
          easyCountDownTextview, imageViewBackground, imageViewQuestLogo, placeNews, questLayout,
          textView3, textViewOfferTypeNews, textViewQuestDescription, textViewQuestTitle);
    }
    // Only a break reaches this line, so id is always the first lookup that returned null.
    // getResourceName converts that id to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
