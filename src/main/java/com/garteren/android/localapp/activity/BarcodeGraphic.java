/*
 * Holds the state of one tracked barcode on the scanner's graphic overlay: an id given through
 * setId and a barcode read through getBarcode, kept volatile so a read on another thread sees the
 * latest write.
 */
package com.garteren.android.localapp.activity;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * The scanner overlay's graphic for one tracked barcode.
 */
public class BarcodeGraphic extends online.devliving.mobilevisionpipeline.GraphicOverlay.Graphic {

    private int id;
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay<BarcodeGraphic> overlay) {
        super(overlay);
    }

    public void setId(int id) {
        this.id = id;
    }

    public Barcode getBarcode() {
        return barcode;
    }
}
