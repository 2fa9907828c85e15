/*
 * Binds the activity_replenish_account layout: a RelativeLayout root holding a Button, an
 * EditText, a Header, a plain View and two TextViews, all required. inflate builds the views and
 * passes the root to bind. bind looks each child up by id in a fixed order and returns the holder
 * only if every lookup succeeds. Otherwise it throws NullPointerException naming the first id not
 * found.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.Header;

public final class ActivityReplenishAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonReplenishAccount;

  @NonNull
  public final EditText etTotal;

  @NonNull
  public final Header headerReplenish;

  /**
   * Typed as plain View, so any view class under R.id.separatorLine satisfies the lookup, while
   * the other fields need their exact class or a subclass.
   */
  @NonNull
  public final View separatorLine;

  /**
   * Found under the underscored id text_replenish_alert; textReplenishMessage likewise uses
   * text_replenish_message.
   */
  @NonNull
  public final TextView textReplenishAlert;

  @NonNull
  public final TextView textReplenishMessage;

  /**
   * Reached only from bind, once all six views are non-null.
   */
  private ActivityReplenishAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonReplenishAccount, @NonNull EditText etTotal,
      @NonNull Header headerReplenish, @NonNull View separatorLine,
      @NonNull TextView textReplenishAlert, @NonNull TextView textReplenishMessage) {
    this.rootView = rootView;
    this.buttonReplenishAccount = buttonReplenishAccount;
    this.etTotal = etTotal;
    this.headerReplenish = headerReplenish;
    this.separatorLine = separatorLine;
    this.textReplenishAlert = textReplenishAlert;
    this.textReplenishMessage = textReplenishMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplenishAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplenishAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated RelativeLayout as the return value even when parent is
    // given.
    View root = inflater.inflate(R.layout.activity_replenish_account, parent, false);
    // Attach by hand; needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplenishAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonReplenishAccount;
      Button buttonReplenishAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplenishAccount == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it holds the failing id; with
      // etTotal and headerReplenish both missing, the message names etTotal.
      id = R.id.etTotal;
      EditText etTotal = ViewBindings.findChildViewById(rootView, id);
      if (etTotal == null) {
        break missingId;
      }

      id = R.id.headerReplenish;
      Header headerReplenish = ViewBindings.findChildViewById(rootView, id);
      if (headerReplenish == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.text_replenish_alert;
      TextView textReplenishAlert = ViewBindings.findChildViewById(rootView, id);
      if (textReplenishAlert == null) {
        break missingId;
      }

      id = R.id.text_replenish_message;
      TextView textReplenishMessage = ViewBindings.findChildViewById(rootView, id);
      if (textReplenishMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityReplenishAccountBinding((RelativeLayout) rootView, buttonReplenishAccount,
          etTotal, headerReplenish, separatorLine, textReplenishAlert, textReplenishMessage);
    }
    // Converts the numeric id into its resource name so the message matches the id written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
