/*
 * Declares finalValue, a callback taking a minimum and maximum Number.
 */
package com.garteren.android.localapp.customViews.seekBar;

public interface OnRangeSeekbarFinalValueListener {

    void finalValue(Number minValue, Number maxValue);

}
