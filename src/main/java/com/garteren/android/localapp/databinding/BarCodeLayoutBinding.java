package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.barcode.generation.ui.BarcodeView;

/**
 * Views of bar_code_layout, the full-screen card barcode. The root LinearLayout doubles as
 * container, so getRoot() and container return the same view.
 */
public final class BarCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumber;

  /**
   * Same object as the root returned by getRoot(). It is not looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BarcodeView generationBarcodeImage;

  @NonNull
  public final TextView tvCopied;

  private BarCodeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumber,
      @NonNull LinearLayout container, @NonNull BarcodeView generationBarcodeImage,
      @NonNull TextView tvCopied) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.container = container;
    this.generationBarcodeImage = generationBarcodeImage;
    this.tvCopied = tvCopied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static BarCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bar_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarCodeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The root itself serves as container, so it is cast rather than looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.generation_barcode_image;
      BarcodeView generationBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (generationBarcodeImage == null) {
        break missingId;
      }

      id = R.id.tvCopied;
      TextView tvCopied = ViewBindings.findChildViewById(rootView, id);
      if (tvCopied == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BarCodeLayoutBinding((LinearLayout) rootView, cardNumber, container,
          generationBarcodeImage, tvCopied);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
