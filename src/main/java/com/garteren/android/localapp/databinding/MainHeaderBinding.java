/*
 * Binds the main_header layout to typed references for its root RelativeLayout and 28 child views,
 * so callers reach each view through a final field instead of repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind, which is also the entry point for a
 * view inflated elsewhere. bind looks up each child in a fixed order and calls the private
 * constructor only when every one is present. A missing child aborts binding with a
 * NullPointerException naming that view's resource, so a returned binding never holds a null
 * field.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.barcode.generation.ui.BarcodeView;

/**
 * Every field is final and set once by the private constructor, so the references stay fixed for
 * the life of the binding.
 */
public final class MainHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout balanceLayout;

  @NonNull
  public final RelativeLayout buttonAddCardHide;

  @NonNull
  public final TextView cardNumberHide;

  @NonNull
  public final ImageView colaps;

  @NonNull
  public final RelativeLayout existCardLayout;

  @NonNull
  public final BarcodeView generationBarcodeImageHide;

  @NonNull
  public final CardView hideBarcode;

  @NonNull
  public final RelativeLayout hideLayoutContent;

  @NonNull
  public final ImageView imageViewQR;

  @NonNull
  public final ImageView imageViewQR2;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView infoRefill;

  @NonNull
  public final LinearLayout layoutAddCard;

  @NonNull
  public final LinearLayout layoutOr;

  @NonNull
  public final LinearLayout layoutRegistration;

  @NonNull
  public final RelativeLayout openCardLayout;

  @NonNull
  public final ConstraintLayout qrScan;

  @NonNull
  public final ConstraintLayout qrScan2;

  @NonNull
  public final AppCompatTextView textQrScan;

  @NonNull
  public final AppCompatTextView textQrScan2;

  @NonNull
  public final TextView textViewAddCardHide;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewBoffons;

  @NonNull
  public final TextView textViewRegistration;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCopied;

  @NonNull
  public final ImageView wallet;

  /**
   * Only bind calls this, after confirming every argument is non-null. The argument order must
   * match the list in bind's final return: many arguments share a type, so a swap would compile
   * but wire the wrong view.
   */
  private MainHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout balanceLayout, @NonNull RelativeLayout buttonAddCardHide,
      @NonNull TextView cardNumberHide, @NonNull ImageView colaps,
      @NonNull RelativeLayout existCardLayout,
      @NonNull BarcodeView generationBarcodeImageHide, @NonNull CardView hideBarcode,
      @NonNull RelativeLayout hideLayoutContent, @NonNull ImageView imageViewQR,
      @NonNull ImageView imageViewQR2, @NonNull ImageView info, @NonNull ImageView infoRefill,
      @NonNull LinearLayout layoutAddCard, @NonNull LinearLayout layoutOr,
      @NonNull LinearLayout layoutRegistration, @NonNull RelativeLayout openCardLayout,
      @NonNull ConstraintLayout qrScan, @NonNull ConstraintLayout qrScan2,
      @NonNull AppCompatTextView textQrScan, @NonNull AppCompatTextView textQrScan2,
      @NonNull TextView textViewAddCardHide, @NonNull TextView textViewBalance,
      @NonNull TextView textViewBoffons, @NonNull TextView textViewRegistration,
      @NonNull TextView title, @NonNull RelativeLayout toolbar, @NonNull TextView tvCopied,
      @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.buttonAddCardHide = buttonAddCardHide;
    this.cardNumberHide = cardNumberHide;
    this.colaps = colaps;
    this.existCardLayout = existCardLayout;
    this.generationBarcodeImageHide = generationBarcodeImageHide;
    this.hideBarcode = hideBarcode;
    this.hideLayoutContent = hideLayoutContent;
    this.imageViewQR = imageViewQR;
    this.imageViewQR2 = imageViewQR2;
    this.info = info;
    this.infoRefill = infoRefill;
    this.layoutAddCard = layoutAddCard;
    this.layoutOr = layoutOr;
    this.layoutRegistration = layoutRegistration;
    this.openCardLayout = openCardLayout;
    this.qrScan = qrScan;
    this.qrScan2 = qrScan2;
    this.textQrScan = textQrScan;
    this.textQrScan2 = textQrScan2;
    this.textViewAddCardHide = textViewAddCardHide;
    this.textViewBalance = textViewBalance;
    this.textViewBoffons = textViewBoffons;
    this.textViewRegistration = textViewRegistration;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCopied = tvCopied;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached, and LayoutInflater builds no
   * LayoutParams from the root element's layout_ attributes.
   */
  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. parent must be non-null when
   * attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent. parent only supplies the root's LayoutParams,
    // and attaching is done below by hand, so bind always gets the inflated root rather than the
    // parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the main_header ids, not only one made by inflate. The
   * 28 lookups run in a fixed order, so when several views are missing only the first in that
   * order is reported.
   */
  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed check uses break to leave this labeled block and reach the error path below,
    // skipping the remaining lookups and the constructor. The block's last statement returns, so
    // execution reaches the code after it only through a break.
    missingId: {
      // id is assigned before each lookup, so at a break it holds the id that was not found. For
      // example, if info_refill is absent while all earlier views are found, the error names
      // info_refill.
      id = R.id.balanceLayout;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException, not the
      // missing-view error.
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.buttonAddCardHide;
      RelativeLayout buttonAddCardHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCardHide == null) {
        break missingId;
      }

      id = R.id.cardNumberHide;
      TextView cardNumberHide = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberHide == null) {
        break missingId;
      }

      id = R.id.colaps;
      ImageView colaps = ViewBindings.findChildViewById(rootView, id);
      if (colaps == null) {
        break missingId;
      }

      id = R.id.existCardLayout;
      RelativeLayout existCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (existCardLayout == null) {
        break missingId;
      }

      // The resource id is generation_barcode_imageHide while the field is
      // generationBarcodeImageHide. The error message uses the resource name, so search the layout
      // XML for the underscored form.
      id = R.id.generation_barcode_imageHide;
      BarcodeView generationBarcodeImageHide = ViewBindings.findChildViewById(rootView, id);
      if (generationBarcodeImageHide == null) {
        break missingId;
      }

      id = R.id.hide_barcode;
      CardView hideBarcode = ViewBindings.findChildViewById(rootView, id);
      if (hideBarcode == null) {
        break missingId;
      }

      id = R.id.hideLayoutContent;
      RelativeLayout hideLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (hideLayoutContent == null) {
        break missingId;
      }

      id = R.id.imageViewQR;
      ImageView imageViewQR = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQR == null) {
        break missingId;
      }

      id = R.id.imageViewQR2;
      ImageView imageViewQR2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQR2 == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_refill;
      ImageView infoRefill = ViewBindings.findChildViewById(rootView, id);
      if (infoRefill == null) {
        break missingId;
      }

      id = R.id.layoutAddCard;
      LinearLayout layoutAddCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCard == null) {
        break missingId;
      }

      id = R.id.layoutOr;
      LinearLayout layoutOr = ViewBindings.findChildViewById(rootView, id);
      if (layoutOr == null) {
        break missingId;
      }

      id = R.id.layoutRegistration;
      LinearLayout layoutRegistration = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistration == null) {
        break missingId;
      }

      id = R.id.openCardLayout;
      RelativeLayout openCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (openCardLayout == null) {
        break missingId;
      }

      id = R.id.qr_scan;
      ConstraintLayout qrScan = ViewBindings.findChildViewById(rootView, id);
      if (qrScan == null) {
        break missingId;
      }

      id = R.id.qr_scan2;
      ConstraintLayout qrScan2 = ViewBindings.findChildViewById(rootView, id);
      if (qrScan2 == null) {
        break missingId;
      }

      id = R.id.textQrScan;
      AppCompatTextView textQrScan = ViewBindings.findChildViewById(rootView, id);
      if (textQrScan == null) {
        break missingId;
      }

      id = R.id.textQrScan2;
      AppCompatTextView textQrScan2 = ViewBindings.findChildViewById(rootView, id);
      if (textQrScan2 == null) {
        break missingId;
      }

      id = R.id.textViewAddCardHide;
      TextView textViewAddCardHide = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddCardHide == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewBoffons;
      TextView textViewBoffons = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoffons == null) {
        break missingId;
      }

      id = R.id.textViewRegistration;
      TextView textViewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCopied;
      TextView tvCopied = ViewBindings.findChildViewById(rootView, id);
      if (tvCopied == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast requires rootView itself to be a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new MainHeaderBinding((RelativeLayout) rootView, balanceLayout, buttonAddCardHide,
          cardNumberHide, colaps, existCardLayout, generationBarcodeImageHide, hideBarcode,
          hideLayoutContent, imageViewQR, imageViewQR2, info, infoRefill, layoutAddCard, layoutOr,
          layoutRegistration, openCardLayout, qrScan, qrScan2, textQrScan, textQrScan2,
          textViewAddCardHide, textViewBalance, textViewBoffons, textViewRegistration, title,
          toolbar, tvCopied, wallet);
    }
    // Turns the numeric id into its full package:id/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
