package com.garteren.android.localapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Overlay for the camera preview that returns the first detected barcode to the hosting
 * activity as its result and finishes it.
 */
public class GraphicOverlay<T extends BarcodeGraphic> extends online.devliving.mobilevisionpipeline.GraphicOverlay {
    public static final String BarcodeObject = "Barcode";
    private final Object mLock = new Object();
    private int mPreviewWidth;
    private float mWidthScaleFactor = 1.0f;
    private int mPreviewHeight;
    private float mHeightScaleFactor = 1.0f;
    private int mFacing = 0;

    private final Set<T> mGraphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the graphic's barcode, if any, back to the hosting activity and finishes it.
     */
    public void add(final T graphic) {
        // A graphic without a barcode is ignored. The first barcode found becomes the activity
        // result with SUCCESS under the key "Barcode", and then the activity finishes.
        final Barcode barcode = graphic.getBarcode();
        if (barcode != null){
            // Assumes the view's context is the hosting Activity.
            Activity activity = (Activity) getContext();
            Intent resultIntent = new Intent();
            resultIntent.putExtra(BarcodeObject, barcode);
            activity.setResult(CommonStatusCodes.SUCCESS, resultIntent);
            activity.finish();
        }
    }

    /**
     * Removes all graphics from the overlay.
     */
    @Override
    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        // postInvalidate can be called off the UI thread. It is called after the lock is released.
        postInvalidate();
    }

    /**
     * Removes a graphic from the overlay.
     */
    public void remove(T graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Returns the graphics currently associated with this overlay.
     */
    public List<T> getGraphics() {
        synchronized (mLock) {
            // Returns a copy so callers can iterate without holding mLock while graphics are added
            // or removed.
            return new Vector<>(mGraphics);
        }
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (mLock) {
            // A zero preview size keeps the previous factors, which start at 1.0. For example, a
            // 1080 px wide view over a 540 px preview gives a width factor of 2.0.
            if ((mPreviewWidth != 0) && (mPreviewHeight != 0)) {
                mWidthScaleFactor = (float) getWidth() / (float) mPreviewWidth;
                mHeightScaleFactor = (float) getHeight() / (float) mPreviewHeight;
            }

            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * Sets the camera attributes for size and facing direction.
     */
    @Override
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        // All three values are updated together under the lock, so onDraw never sees a mix of old
        // and new camera info.
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

}
