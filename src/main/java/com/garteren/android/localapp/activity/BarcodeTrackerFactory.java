/*
 * Turns barcode detections into per-barcode trackers, each with its own BarcodeGraphic tied to a
 * shared overlay, and hands the first scanned value back to a waiting activity. For each new
 * barcode, create builds a graphic and wraps it in a BarcodeGraphicTracker. That tracker sets the
 * graphic's id when the item appears and removes the graphic when the item goes missing or is
 * done. The activity sits in a static field shared by all trackers. The first onUpdate with a
 * non-null item returns the item's displayValue under the "barcode" extra with a success code and
 * finishes that activity.
 */
package com.garteren.android.localapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import org.jetbrains.annotations.NotNull;

class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

	/**
	 * Static, so every tracker built by this factory sees the same activity; constructing another
	 * factory replaces it for all of them.
	 */
	@SuppressLint("StaticFieldLeak")
	private static Activity activity;
	private final GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

	BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> mGraphicOverlay, Activity activity) {
		this.mGraphicOverlay = mGraphicOverlay;
		BarcodeTrackerFactory.activity = activity;
	}

    @NotNull
    @Override
	public Tracker<Barcode> create(@NotNull Barcode barcode) {
		BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);

		return new BarcodeGraphicTracker(mGraphicOverlay, graphic);
	}

	static class BarcodeGraphicTracker extends Tracker<Barcode> {

		interface BarcodeDetectionListener {
			void onNewBarcodeDetected(int id, Barcode barcode);
		}

		private final GraphicOverlay<BarcodeGraphic> mOverlay;
		private final BarcodeGraphic mGraphic;

		private BarcodeDetectionListener mListener = null;

		BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
			mOverlay = overlay;
			mGraphic = graphic;
		}

		BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic, BarcodeDetectionListener listener) {
			this(overlay, graphic);
			mListener = listener;
		}

        @Override
		public void onNewItem(int id, @NotNull Barcode item) {
			mGraphic.setId(id);

			if (mListener != null) {
				mListener.onNewBarcodeDetected(id, item);
			}
		}

        @Override
		public void onUpdate(@NotNull Detector.Detections<Barcode> detectionResults, @NotNull Barcode item) {
			// Reading into a local and clearing the field first means later updates from any
			// tracker find null, so the result is set and the activity finished only once.
			Activity current = activity;
			if (item != null && current != null) {
				activity = null;
				Intent intent = new Intent();
				intent.putExtra("barcode", item.displayValue);
				current.setResult(CommonStatusCodes.SUCCESS, intent);
				current.finish();
			}
		}

        @Override
		public void onMissing(@NotNull Detector.Detections<Barcode> detectionResults) {
			mOverlay.remove(mGraphic);
		}

        @Override
		public void onDone() {
			mOverlay.remove(mGraphic);
		}
	}
}
