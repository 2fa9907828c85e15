/*
 * Declares valueChanged, a callback taking a minimum and maximum Number.
 */
package com.garteren.android.localapp.customViews.seekBar;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);

}
