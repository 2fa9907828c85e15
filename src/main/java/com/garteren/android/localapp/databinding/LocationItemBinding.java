/*
 * Binds the location_item layout: a LinearLayout root with thirteen required children (eight
 * TextViews, two ImageViews and three nested LinearLayouts). inflate creates the tree and passes
 * it to bind. bind searches below the root for every child by id, in the order the fields are
 * declared, and returns the binding only after all thirteen have resolved. A missing child ends
 * the search and raises NullPointerException carrying that child's resource name, so callers can
 * read any public field without null checks.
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

import com.garteren.android.localapp.R;

@SuppressWarnings("all")
public final class LocationItemBinding implements ViewBinding {
  /**
   * None of the public fields refers to this view; each of them is a view found by id below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout colapsLayout;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewLocationLogo;

  @NonNull
  public final LinearLayout locationDetails;

  @NonNull
  public final LinearLayout openHoursLayout;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewLocationDescription;

  @NonNull
  public final TextView textViewLocationPhone;

  @NonNull
  public final TextView textViewTimeTable;

  @NonNull
  public final TextView textViewWeb;

  private LocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout colapsLayout, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewLocationLogo, @NonNull LinearLayout locationDetails,
      @NonNull LinearLayout openHoursLayout, @NonNull TextView place,
      @NonNull TextView textViewEmail, @NonNull TextView textViewEmpty,
      @NonNull TextView textViewLocationDescription, @NonNull TextView textViewLocationPhone,
      @NonNull TextView textViewTimeTable, @NonNull TextView textViewWeb) {
    this.rootView = rootView;
    this.address = address;
    this.colapsLayout = colapsLayout;
    this.imageViewArrow = imageViewArrow;
    this.imageViewLocationLogo = imageViewLocationLogo;
    this.locationDetails = locationDetails;
    this.openHoursLayout = openHoursLayout;
    this.place = place;
    this.textViewEmail = textViewEmail;
    this.textViewEmpty = textViewEmpty;
    this.textViewLocationDescription = textViewLocationDescription;
    this.textViewLocationPhone = textViewLocationPhone;
    this.textViewTimeTable = textViewTimeTable;
    this.textViewWeb = textViewWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout parameters; the three-argument
   * form supplies them.
   */
  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. That call needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it holds the id of the view just found
    // missing.
    int id;
    missingId: {
      // Example: when address and colapsLayout resolve but imageViewArrow does not, the break
      // leaves id equal to R.id.imageViewArrow and skips the remaining ten lookups.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.colapsLayout;
      LinearLayout colapsLayout = ViewBindings.findChildViewById(rootView, id);
      if (colapsLayout == null) {
        break missingId;
      }
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      id = R.id.imageViewLocationLogo;
      ImageView imageViewLocationLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocationLogo == null) {
        break missingId;
      }
      id = R.id.locationDetails;
      LinearLayout locationDetails = ViewBindings.findChildViewById(rootView, id);
      if (locationDetails == null) {
        break missingId;
      }
      id = R.id.openHoursLayout;
      LinearLayout openHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (openHoursLayout == null) {
        break missingId;
      }
      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }
      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }
      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }
      id = R.id.textViewLocationDescription;
      TextView textViewLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationDescription == null) {
        break missingId;
      }
      id = R.id.textViewLocationPhone;
      TextView textViewLocationPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationPhone == null) {
        break missingId;
      }
      id = R.id.textViewTimeTable;
      TextView textViewTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTable == null) {
        break missingId;
      }
      id = R.id.textViewWeb;
      TextView textViewWeb = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeb == null) {
        break missingId;
      }
      // All thirteen lookups returned non-null to reach this point. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LocationItemBinding((LinearLayout) rootView, address, colapsLayout, imageViewArrow,
          imageViewLocationLogo, locationDetails, openHoursLayout, place, textViewEmail,
          textViewEmpty, textViewLocationDescription, textViewLocationPhone, textViewTimeTable,
          textViewWeb);
    }
    // Reached only through a break. getResourceName converts the stored id to its textual name,
    // and the NullPointerException message is that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
