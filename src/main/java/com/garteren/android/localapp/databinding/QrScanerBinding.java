/*
 * Inflates or wraps the qr_scaner layout and holds typed references to its RelativeLayout root and
 * nine child views, among them a GraphicOverlay, a Header and a CameraSourcePreview. Callers use
 * one of the static inflate methods or bind, and every path ends in bind. bind looks up each child
 * by id and throws a NullPointerException naming the first id it cannot find. The private
 * constructor only stores references, so an instance exists only after every lookup has succeeded.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.GraphicOverlay;
import com.garteren.android.localapp.customViews.Header;

import online.devliving.mobilevisionpipeline.camera.CameraSourcePreview;

public final class QrScanerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final Header headerScanCard;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewLine;

  @NonNull
  public final ImageView imageViewLineBack;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final RelativeLayout qrLabelContainer;

  @NonNull
  public final TextView textViewLabelQr;

  @NonNull
  public final TextView textViewQRTip;

  private QrScanerBinding(@NonNull RelativeLayout rootView, @NonNull GraphicOverlay graphicOverlay,
      @NonNull Header headerScanCard, @NonNull ImageView imageView4,
      @NonNull ImageView imageViewLine, @NonNull ImageView imageViewLineBack,
      @NonNull CameraSourcePreview preview, @NonNull RelativeLayout qrLabelContainer,
      @NonNull TextView textViewLabelQr, @NonNull TextView textViewQRTip) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.headerScanCard = headerScanCard;
    this.imageView4 = imageView4;
    this.imageViewLine = imageViewLine;
    this.imageViewLineBack = imageViewLineBack;
    this.preview = preview;
    this.qrLabelContainer = qrLabelContainer;
    this.textViewLabelQr = textViewLabelQr;
    this.textViewQRTip = textViewQRTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScanerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScanerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToRoot false and then added by hand, so bind receives the
    // layout's own root view rather than the parent. parent may be null only when attachToParent
    // is false, because addView on a null parent throws.
    View root = inflater.inflate(R.layout.qr_scaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScanerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id at the first missing view. For example, if graphicOverlay, headerScanCard and
    // imageView4 are found but imageViewLine is not, the block exits there. imageViewLineBack and
    // the later views are never searched, and the message names imageViewLine.
    missingId: {
      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.headerScanCard;
      Header headerScanCard = ViewBindings.findChildViewById(rootView, id);
      if (headerScanCard == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewLine;
      ImageView imageViewLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLine == null) {
        break missingId;
      }

      id = R.id.imageViewLineBack;
      ImageView imageViewLineBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLineBack == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.qrLabelContainer;
      RelativeLayout qrLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrLabelContainer == null) {
        break missingId;
      }

      id = R.id.textViewLabelQr;
      TextView textViewLabelQr = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelQr == null) {
        break missingId;
      }

      id = R.id.textViewQRTip;
      TextView textViewQRTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewQRTip == null) {
        break missingId;
      }

      return new QrScanerBinding((RelativeLayout) rootView, graphicOverlay, headerScanCard,
          imageView4, imageViewLine, imageViewLineBack, preview, qrLabelContainer, textViewLabelQr,
          textViewQRTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
