/*
 * Turns text into a drawn one-dimensional barcode: each setter stores its value and re-encodes at
 * once through ZXing, and onDraw stretches the one-row BitMatrix across the whole view as
 * full-height black bars. The setters may be called in either order. With no text, or text the
 * format cannot hold, the matrix stays null and the view draws nothing.
 */
package com.garteren.android.localapp.barcode.generation.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a text (the card number) as a one-dimensional barcode of the format it is given.
 */
public class BarcodeView extends View {

    private final Paint paint = new Paint();
    private BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
    private String barcodeText;
    private BitMatrix matrix;

    public BarcodeView(Context context) {
        this(context, null);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
        encode();
    }

    public void setBarcodeText(String barcodeText) {
        this.barcodeText = barcodeText;
        encode();
    }

    private void encode() {
        matrix = null;
        if (barcodeText != null && !barcodeText.isEmpty()) {
            try {
                // Width 0 and height 1 ask for the narrowest output, so each matrix column is one
                // module and onDraw does all the scaling.
                matrix = new MultiFormatWriter().encode(barcodeText, barcodeFormat, 0, 1);
            } catch (WriterException | IllegalArgumentException e) {
                Log.e("BarcodeView", "can't encode " + barcodeText, e);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix == null) return;
        // Example: a 600 px view and a 150-column matrix give 4 px per module; the width is a
        // float, so a division that is not exact leaves no gap at the right edge.
        float moduleWidth = (float) getWidth() / matrix.getWidth();
        for (int x = 0; x < matrix.getWidth(); x++) {
            if (matrix.get(x, 0)) {
                canvas.drawRect(x * moduleWidth, 0, (x + 1) * moduleWidth, getHeight(), paint);
            }
        }
    }
}
