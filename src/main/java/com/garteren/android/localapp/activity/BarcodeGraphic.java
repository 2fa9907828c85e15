package com.garteren.android.localapp.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * The scanner overlay's graphic for one tracked barcode: a frame around it while it is in view.
 */
public class BarcodeGraphic extends online.devliving.mobilevisionpipeline.GraphicOverlay.Graphic {

    private final Paint framePaint = new Paint();
    private int id;
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay<BarcodeGraphic> overlay) {
        super(overlay);
        framePaint.setColor(Color.RED);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4.0f);
    }

    public void setId(int id) {
        this.id = id;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /**
     * Maps the barcode's box from preview coordinates to the overlay's and frames it.
     */
    @Override
    public void draw(Canvas canvas) {
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        RectF rect = new RectF(current.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, framePaint);
    }
}
