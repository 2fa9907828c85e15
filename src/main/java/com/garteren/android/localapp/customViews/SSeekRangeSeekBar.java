/*
 * Draws a horizontal seek bar with either one thumb (single mode) or two thumbs bounding a range,
 * plus value labels under the thumbs and an available-balance marker with a caption. Thumb
 * positions are kept as percentages from 0 to 100 in normalizedMinValue and normalizedMaxValue.
 * onTouchEvent maps the pointer x through screenToNormalized into the setNormalizedMin/MaxValue
 * setters, which keep the thumbs in order, apply the gap rules and request a redraw.
 * getSelectedMin/MaxValue map the percentages back into minValue..maxValue as rounded numbers.
 * onDraw sizes the thumb, bar and padding from the view width on its first pass, then draws the
 * bar, the highlight, the balance marker and the thumbs, whose two label methods share label
 * extents through fields so each can move its text away from the other.
 */
package com.garteren.android.localapp.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.seekBar.OnRangeSeekbarChangeListener;
import com.garteren.android.localapp.customViews.seekBar.OnRangeSeekbarFinalValueListener;
import com.garteren.android.localapp.manager.DataManager;

/**
 * The only constructor takes an AttributeSet and reads the SSeekRangeSeekBar styleable, so the
 * view is built from layout attributes.
 */
public class SSeekRangeSeekBar extends View {

    /**
     * Start position in value units. setMinStartValue converts it only when it lies strictly
     * between minValue and maxValue; with the constructor's bounds (0 and 0 in range mode, 1 and
     * 100 in single mode) the default of 1 does not.
     */
    private float minStartValue = 1;
    private float maxStartValue;

    /**
     * minValue..maxValue is the range that percentages map onto. setMinValue and setMaxValue also
     * overwrite the absolute bounds, so the two pairs move together.
     */
    private float minValue;
    private float maxValue;
    private float absoluteMinValue;
    private float absoluteMaxValue;
    /**
     * The -1 values are sentinels. onDraw replaces each with a size derived from the view width on
     * its first pass and keeps that size afterwards, because onSizeChanged does not reset them.
     */
    private float shadowSize = -1;
    private float barHeight = -1;
    private float barPadding = -1;
    private float thumbHeight = -1;
    private float spreadLineWidth = -1;
    /**
     * Horizontal extents of the two value labels, rewritten each frame by the label drawing
     * methods. drawLeftThumbValue runs before drawRightThumbValue, so it compares against the
     * right label's extents from the previous frame; the initial 400 and 410 serve only the first
     * frame.
     */
    private float leftTextXStart = 0;
    private float leftTextXEnd = 0;
    private float rightTextXStart = 400;
    private float rightTextXEnd = 410;
    /**
     * Shared scratch rectangle: drawBarBackground sets its vertical bounds, and the highlight and
     * balance drawing reuse them while changing only the horizontal edges.
     */
    private final RectF _rect;
    private final Paint _paint;
    private int barColor;
    private final int barHighlightColor;
    private final int leftThumbColor;
    /**
     * True until the end of the first drawRightThumbValue call, which clears it and schedules
     * another draw. While it is set, the right label is not shifted for overlap.
     */
    private boolean firstDraw;
    /**
     * The thumb touched most recently, kept after release; the label overlap rules use it to
     * decide which label moves. It starts as MIN and is reassigned at the end of the first draw.
     */
    private Thumb lastPressedThumb;
    private final int rightThumbColor;
    /**
     * Thumb positions as percentages of the usable bar width, from 0 to 100; the setters keep
     * normalizedMinValue at or below normalizedMaxValue.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 100d;
    /**
     * Balance in value units. SeekBarDefaultVALUE (-1) hides the marker and caption in range mode,
     * while single mode draws them regardless.
     */
    private double currentBalance;

    /**
     * Takes effect on the next draw, because this setter does not call invalidate.
     */
    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    /**
     * gap is the minimum distance between the thumbs and fixGap a fixed distance, both in percent
     * after the constructor converts them. A fixGap equal to NO_FIXED_GAP, or not positive,
     * selects the minimum-gap rules.
     */
    private float gap = 0;
    private float fixGap = -1;
    private static final float NO_FIXED_GAP = -1F;
    private final int pressedColor;
    /**
     * Non-null only between an ACTION_DOWN that hit a thumb and the next ACTION_UP or
     * ACTION_CANCEL; drawing uses it to colour that thumb as pressed.
     */
    private Thumb pressedThumb = null;
    private boolean mIsDragging;

    public static final int SeekBarDefaultVALUE = -1;

    private final RectF rectLeftThumb;
    private RectF rectRightThumb;
    private final float steps = -1;
    private static final float NO_STEP = -1F;

    /**
     * Pointer id recorded on ACTION_DOWN, which updatePressedThumb resolves to a fresh index.
     * pointerIndex keeps the index found at ACTION_DOWN and is reused for the hook coordinates in
     * later events.
     */
    private int mActivePointerId = -1;
    private int pointerIndex;

    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private OnRangeSeekbarFinalValueListener onRangeSeekbarFinalValueListener;

    /**
     * Acts only for a positive start value strictly inside the absolute range; otherwise
     * normalizedMaxValue keeps its initial 100.
     */
    private void setMaxStartValue() {
        if (maxStartValue < absoluteMaxValue && maxStartValue > absoluteMinValue && maxStartValue > 0) {
            maxStartValue = Math.max(0, absoluteMinValue) - absoluteMinValue;
            maxStartValue = maxStartValue / (absoluteMaxValue - absoluteMinValue) * 100;
            setNormalizedMaxValue(maxStartValue);
        }
    }

    /**
     * Converts the start value to a percentage of the absolute range. With a range of 0..200 and a
     * start of 50, (50 - 0) / 200 * 100 = 25, which setNormalizedMinValue then clamps and
     * gap-adjusts.
     */
    private void setMinStartValue() {
        if (minStartValue > minValue && minStartValue < maxValue) {
            minStartValue = Math.min(minStartValue, absoluteMaxValue) - absoluteMinValue;
            minStartValue = minStartValue / (absoluteMaxValue - absoluteMinValue) * 100;
            setNormalizedMinValue(minStartValue);
        }
    }

    private final int dataType = 2;

    /**
     * True selects single mode with one thumb; it is read once in the constructor from the second
     * styleable entry.
     */
    private final boolean isSingele;

    /**
     * Offsets x by barPadding and scales over the usable width. With width 1000 and barPadding 40,
     * x = 500 gives 100 * 460 / 920 = 50; touches inside the padding clamp to 0 or 100.
     */
    private double screenToNormalized(float screenCoord) {
        int width = getWidth();
        if (width <= 2 * barPadding) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            double result = 100d * (screenCoord - barPadding) / (width - 2d * barPadding);
            return Math.min(100d, Math.max(0d, result));
        }
    }

    /**
     * If we're actively dragging a thumb, disallow parent views from intercepting touch events.
     */
    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Clamps to 0..100 and to no more than the max thumb, then lets the gap logic push the max
     * thumb if needed. invalidate schedules a redraw, but no listener is called here.
     */
    public void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(100d, Math.min(value, normalizedMaxValue)));
        if (fixGap != NO_FIXED_GAP && fixGap > 0) {
            addFixGap(true);
        } else {
            addMinGap();
        }
        invalidate();
    }

    /**
     * Mirror of setNormalizedMinValue: the value cannot drop below the min thumb, and the gap
     * logic moves the min thumb rather than this one.
     */
    public void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(100d, Math.max(value, normalizedMinValue)));

        if (fixGap != NO_FIXED_GAP && fixGap > 0) {
            addFixGap(false);
        } else {
            addMaxGap();
        }
        invalidate();
    }

    /**
     * Holds the thumbs exactly fixGap apart by moving the thumb that was not set, and pushes the
     * pair back inside at an end of the bar. Example with fixGap 20: setting min to 90 gives max
     * 110, which becomes max 100 and min 80.
     */
    private void addFixGap(boolean fromStart) {
        if (fromStart) {
            normalizedMaxValue = normalizedMinValue + fixGap;
            if (normalizedMaxValue >= 100) {
                normalizedMaxValue = 100;
                normalizedMinValue = 100 - fixGap;
            }
        } else {
            normalizedMinValue = normalizedMaxValue - fixGap;
            if (normalizedMinValue <= 0) {
                normalizedMinValue = 0;
                normalizedMaxValue = 0 + fixGap;
            }
        }

    }

    /**
     * When the max thumb lands within gap of the min thumb, the min thumb is pushed down to max -
     * gap and clamped at 0; if that clamp leaves less than gap, the max thumb is pushed back up.
     * Example with gap 10 and min 0: max set to 5 gives min -5, clamped to 0, then max becomes 10.
     */
    private void addMaxGap() {
        if (normalizedMaxValue - gap < normalizedMinValue) {
            normalizedMinValue = normalizedMaxValue - gap;
            normalizedMinValue = Math.max(0d, Math.min(100d, Math.min(normalizedMinValue, normalizedMaxValue)));
            if (normalizedMaxValue <= normalizedMinValue + gap) {
                normalizedMaxValue = normalizedMinValue + gap;
            }
        }

    }

    /**
     * Upward counterpart of addMaxGap. Example with gap 10: min set to 95 makes max 105, which is
     * clamped to 100, and min is pulled back to 90.
     */
    private void addMinGap() {
        if (normalizedMinValue + gap > normalizedMaxValue) {
            normalizedMaxValue = normalizedMinValue + gap;
            normalizedMaxValue = Math.max(0d, Math.min(100d, Math.max(normalizedMaxValue, normalizedMinValue)));
            if (normalizedMinValue >= normalizedMaxValue - gap) {
                normalizedMinValue = normalizedMaxValue - gap;
            }
        }
    }

    /**
     * Both corner radii are 0, so this draws a plain rectangle.
     */
    protected void drawRoundBar(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, 0, 0, paint);
    }

    /**
     * Grows the rect by shadowSize on every side to paint the shadow oval, then shrinks it back
     * before drawing the thumb. The caller's rectangle therefore ends unchanged for the label
     * layout that reads it afterwards.
     */
    protected void drawLeftThumb(Canvas canvas, Paint paint, RectF rect) {
        rect.left -= shadowSize;
        rect.right += shadowSize;
        rect.bottom += shadowSize;
        rect.top -= shadowSize;

        // The gradient fades from the seekThumbShadow colour to transparent over a fixed 300 pixel
        // radius that does not scale with the thumb, and MIRROR tiling repeats the fade beyond it.
        Paint pain = new Paint();
        pain.setStyle(Paint.Style.FILL);
        pain.setShader(new RadialGradient(
                rect.right - ((rect.left - rect.right) / 2), rect.top - ((rect.bottom - rect.top) / 2),
                300
                , getResources().getColor(R.color.seekThumbShadow), Color.TRANSPARENT, Shader.TileMode.MIRROR));

        canvas.drawOval(rect, pain);

        // Undoes the growth so the rectangle again matches the thumb's bounds when control returns
        // to the caller.
        rect.left += shadowSize;
        rect.right -= shadowSize;
        rect.bottom -= shadowSize;
        rect.top += shadowSize;

        canvas.drawOval(rect, paint);

    }

    /**
     * Same shadow-then-thumb drawing as drawLeftThumb, applied to the max thumb's rectangle and
     * restored the same way.
     */
    protected void drawRightThumb(Canvas canvas, Paint paint, RectF rect) {
        rect.left -= shadowSize;
        rect.right += shadowSize;
        rect.bottom += shadowSize;
        rect.top -= shadowSize;

        Paint pain = new Paint();
        pain.setStyle(Paint.Style.FILL);
        pain.setShader(new RadialGradient(
                rect.right - ((rect.left - rect.right) / 2), rect.top - ((rect.bottom - rect.top) / 2),
                300
                , getResources().getColor(R.color.seekThumbShadow), Color.TRANSPARENT, Shader.TileMode.MIRROR));

        canvas.drawOval(rect, pain);

        rect.left += shadowSize;
        rect.right -= shadowSize;
        rect.bottom -= shadowSize;
        rect.top += shadowSize;

        canvas.drawOval(rect, paint);
    }


    /**
     * Places the bitmap at the rect's top-left corner without scaling it to the rect.
     */
    protected void drawBitmapThumb(Canvas canvas, Paint paint, RectF rect, Bitmap thumb) {
        canvas.drawBitmap(thumb, rect.left, rect.top, paint);
    }

    /**
     * The balance and single-mode attributes are read first, because isSingele decides which
     * rectangles and bounds are set up below; the finally block recycles the TypedArray even if
     * reading throws.
     */
    public SSeekRangeSeekBar(Context context, AttributeSet attrSet) {

        super(context, attrSet);

        TypedArray a = context.obtainStyledAttributes(attrSet, R.styleable.SSeekRangeSeekBar);

        try {
            currentBalance = readBalanceAttr(a);
            isSingele = readSingleAttr(a);
        } finally {
            a.recycle();
        }

        // While firstDraw is set, drawRightThumbValue picks a lastPressedThumb and then requests a
        // second pass once label extents exist.
        firstDraw = true;
        lastPressedThumb = Thumb.MIN;
        Paint pain = new Paint();

        barColor = Color.GRAY;
        _rect = new RectF();

        barColor = getResources().getColor(R.color.seekBar_line);
        barHighlightColor = getResources().getColor(R.color.seekBar_HighlightColor);
        leftThumbColor = Color.WHITE;
        rightThumbColor = Color.WHITE;
        pressedColor = getResources().getColor(R.color.seekThumbPressed);

        // Range mode starts with every bound at 0, so every selected value maps to 0 until
        // setMinValue and setMaxValue are called.
        if (!isSingele) {
            minValue = 0;
            maxValue = 0;
            absoluteMinValue = 0;
            absoluteMaxValue = 0;

            _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pain.setTextAlign(Paint.Align.CENTER);
            rectLeftThumb = new RectF();
            rectRightThumb = new RectF();


            // make sure the gap is at least 0 and not larger than the absolute range:
            gap = Math.max(0, Math.min(gap, absoluteMaxValue - absoluteMinValue));
            // Converts gap from value units into percent of the absolute range, the scale that
            // addMinGap and addMaxGap compare in.
            gap = (gap / (absoluteMaxValue - absoluteMinValue)) * 100;

            if (fixGap != NO_FIXED_GAP) {
                fixGap = Math.min(fixGap, absoluteMaxValue);
                fixGap = (fixGap / (absoluteMaxValue - absoluteMinValue)) * 100;
                addFixGap(true);
            }


            setMinStartValue();
            setMaxStartValue();
        } else {
            minValue = 1;
            maxValue = 100;
            absoluteMinValue = 1;
            absoluteMaxValue = 100;

            _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pain.setTextAlign(Paint.Align.CENTER);
            rectLeftThumb = new RectF();

            // make sure the gap is at least 0 and not larger than the absolute range:
            gap = Math.max(0, Math.min(gap, absoluteMaxValue - absoluteMinValue));
            gap = (gap / (absoluteMaxValue - absoluteMinValue)) * 100;

            if (fixGap != NO_FIXED_GAP) {
                fixGap = Math.min(fixGap, absoluteMaxValue);
                fixGap = (fixGap / (absoluteMaxValue - absoluteMinValue)) * 100;
                addFixGap(true);
            }

            // Only the min start value applies here; normalizedMaxValue stays at 100, which the
            // min thumb cannot pass.
            setMinStartValue();

        }
    }

    /**
     * Reads the styleable's first entry by index. An override of this method runs inside this
     * class's constructor, before the subclass's own field initializers.
     */
    protected int readBalanceAttr(TypedArray a) {
        return a.getInt(
                0, 44);
    }

    /**
     * Reads the second styleable entry by index; the default false selects range mode.
     */
    protected boolean readSingleAttr(TypedArray a) {
        return a.getBoolean(
                1, false);
    }


    /**
     * mIsDragging gates thumb movement on ACTION_MOVE and decides whether ACTION_UP reports a
     * final value.
     */
    private void onStartTrackingTouch() {
        mIsDragging = true;
    }

    private void onStopTrackingTouch() {
        mIsDragging = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // On the first pass barPadding is still -1, so these three sizes come from width + 2. With
        // width 1000: shadowSize = 5.01, thumbHeight = 70.14 and barHeight = 10.02.
        if (shadowSize == -1)
            shadowSize = normalizedToScreen(0.5);

        if (thumbHeight == -1)
            thumbHeight = normalizedToScreen(7.0);

        if (barHeight == -1)
            barHeight = normalizedToScreen(1.0);

        // Padding is half a thumb plus its shadow: 35.07 + 5.01 = 40.08 in the example.
        if (barPadding == -1)
            barPadding = (thumbHeight / 2) + shadowSize;

        // Computed after barPadding is set, so it uses the real usable width: 1% of 1000 - 80.16,
        // about 9.2.
        if (spreadLineWidth == -1)
            spreadLineWidth = normalizedToScreen(1.0);
        drawBarBackground(canvas, _paint, _rect);
        // In range mode the left label must be drawn before the right one. drawRightThumbValue
        // reads the left label's extents from this same frame, while drawLeftThumbValue sees the
        // right extents from the previous frame.
        if (!isSingele) {
            drawSelectedRange(canvas, _paint, _rect);
            drawRangeBalanceLabel(canvas, _paint, _rect);
            drawLeftThumbValue(canvas, _paint, _rect);
            drawRightThumbValue(canvas, _paint, _rect);
        } else {
            drawSingleRange(canvas, _paint, _rect);
            drawSingleBalanceLabel(canvas, _paint, _rect);
            drawSingleThumbValue(canvas, _paint, _rect);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The thumb is drawn as a circle, so its width equals thumbHeight.
     */
    protected float getThumbWidth() {
        return thumbHeight;
    }

    /**
     * Centres the bar vertically in the view; the range and balance drawing later reuse rect.top
     * and rect.bottom from here.
     */
    protected void drawBarBackground(Canvas canvas, Paint paint, RectF rect) {
        rect.left = barPadding;
        rect.top = (getHeight() - barHeight) * 0.5f;
        rect.right = getWidth() - barPadding;
        rect.bottom = (getHeight() + barHeight) * 0.5f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        paint.setAntiAlias(true);
        drawRoundBar(canvas, paint, rect);
    }

    /**
     * Both ends sit half a thumb right of normalizedToScreen(value). Because thumbs are drawn from
     * normalizedToScreen(value + 0.5), this is within normalizedToScreen(0.5) of each thumb's
     * centre.
     */
    protected void drawSelectedRange(Canvas canvas, Paint paint, RectF rect) {
        rect.left = normalizedToScreen(normalizedMinValue) + getThumbWidth() / 2;
        rect.right = normalizedToScreen(normalizedMaxValue) + getThumbWidth() / 2;
        paint.setColor(barHighlightColor);
        drawHighlightBar(canvas, paint, rect);
    }

    private void drawHighlightBar(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, 0, 0, paint);
    }

    /**
     * The balance is converted to a percentage with normalizedToMaxValue and then to x like a
     * thumb; with range 0..200, a balance of 50 becomes 25 percent. A position past the right edge
     * is pulled back to width - barPadding, and one left of barPadding is set half a bar height
     * left of it.
     */
    protected void drawRangeBalanceLabel(Canvas canvas, Paint paint, RectF rect) {
        if (currentBalance != SeekBarDefaultVALUE) {
            RectF balanceRect = new RectF();
            paint.setColor(getResources().getColor(R.color.seekBar_current_ballance));
            balanceRect.left = normalizedToScreen(normalizedToMaxValue(currentBalance)) + thumbHeight / 2;
            if (balanceRect.left > getWidth()) {
                balanceRect.left = getWidth() - barPadding;
            } else if (balanceRect.left < barPadding) {
                balanceRect.left = barPadding - (barHeight / 2);
            }

            // The marker is a tick barHeight/2 wide, rising normalizedToScreen(6.0) above the
            // bar's bottom edge.
            balanceRect.top = rect.bottom - normalizedToScreen(6.0);
            balanceRect.bottom = rect.bottom;
            balanceRect.right = balanceRect.left + (barHeight / 2);
            canvas.drawRoundRect(balanceRect, 0, 0, paint);


            // The caption is the available_balance string followed by the balance formatted with
            // the pattern from DataManager.getBofonsFormater(); bounds gives its pixel size for
            // placement.
            String allNumber = getResources().getString(R.string.available_balance) + " " + String.format(DataManager.getBofonsFormater(), currentBalance);
            Rect bounds = new Rect();
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(getResources().getColor(R.color.seekBar_current_ballance));
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_siz12));
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.getTextBounds(allNumber, 0, allNumber.length(), bounds);

            // The baseline sits the text height plus normalizedToScreen(5.0) below the top.
            // Horizontally the caption is centred on the marker, moved to barPadding if it would
            // start left of 0, or right-aligned at width - thumbHeight/2 if it would reach the
            // right edge.
            float textHeight = bounds.height() + normalizedToScreen(5.0);
            float textLength = (balanceRect.left - (bounds.width() / 2));
            if (textLength < 0) {
                textLength = (barPadding);
            } else if (textLength + bounds.width() >= getWidth()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textLength = (getWidth() - thumbHeight / 2);
            }
            canvas.drawText(allNumber, textLength, textHeight, textPaint);

        }
    }

    /**
     * Unlike the range version, the marker is fixed near the bar's right end instead of being
     * placed by the balance value, and it is drawn even when the balance is SeekBarDefaultVALUE.
     */
    protected void drawSingleBalanceLabel(Canvas canvas, Paint paint, RectF rect) {
        RectF balanceRect = new RectF();
        paint.setColor(getResources().getColor(R.color.seekBar_current_ballance));
        balanceRect.left = (getWidth() - (barPadding + normalizedToScreen(1)));
        balanceRect.top = rect.bottom - normalizedToScreen(5.0);
        balanceRect.bottom = rect.bottom;
        balanceRect.right = balanceRect.left + barHeight;
        canvas.drawRoundRect(balanceRect, 0, 0, paint);


        String allNumber = getResources().getString(R.string.available_balance) + " " + String.format(DataManager.getBofonsFormater(), currentBalance);
        Rect bounds = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(getResources().getColor(R.color.seekBar_current_ballance));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_siz14));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.getTextBounds(allNumber, 0, allNumber.length(), bounds);

        // The baseline offset of 20 is in raw pixels. bounds.height() / 3 is integer division
        // whose result normalizedToScreen treats as a percentage, so the caption's left shift
        // grows with both text height and view width.
        float textHeight = bounds.height() + 20;
        float textLength = (balanceRect.left - (normalizedToScreen(bounds.height() / 3) + normalizedToScreen(2)));
        if (textLength < 0) {
            textLength = (barPadding);
        } else if (textLength + bounds.width() >= getWidth()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textLength = (getWidth() - thumbHeight / 2);
        }
        canvas.drawText(allNumber, textLength, textHeight, textPaint);

    }

    /**
     * In single mode the highlight runs from the bar's left end to the thumb.
     */
    protected void drawSingleRange(Canvas canvas, Paint paint, RectF rect) {
        rect.left = barPadding;
        rect.right = normalizedToScreen(normalizedMinValue) + getThumbWidth() / 2;
        paint.setColor(barHighlightColor);
        drawHighlightBar(canvas, paint, rect);
    }

    /**
     * Places the single thumb the same way as the min thumb in range mode, clamped so its right
     * side stays in the view. It then draws the rounded selected value centred below it, keeping
     * the text 2 px inside the right edge.
     */
    protected void drawSingleThumbValue(Canvas canvas, Paint paint, RectF rect) {

        if (pressedThumb != null && pressedThumb.equals(Thumb.MIN)) {
            paint.setColor(pressedColor);
        } else {
            paint.setColor(leftThumbColor);
        }

        rectLeftThumb.left = normalizedToScreen(normalizedMinValue + 0.5);
        if (rectLeftThumb.left + thumbHeight > getWidth()) {
            rectLeftThumb.left = getWidth() - thumbHeight;
        }
        rectLeftThumb.right = rectLeftThumb.left + thumbHeight;
        rectLeftThumb.top = (getHeight() - thumbHeight) * 0.5f;
        rectLeftThumb.bottom = (getHeight() + thumbHeight) * 0.5f;

        drawLeftThumb(canvas, paint, rectLeftThumb);


        String allNumber = getSelectedMinValue().toString();
        Rect bounds = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_siz17));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.getTextBounds(allNumber, 0, allNumber.length(), bounds);

        float leftThumbBottom = rectLeftThumb.bottom + normalizedToScreen(6.0);
        float leftThumbCenterX = rectLeftThumb.left + thumbHeight / 2;
        if (leftThumbCenterX + (bounds.width() / 2) > getWidth()) {
            leftThumbCenterX = getWidth() - (bounds.width() / 2) - 2;
        }
        canvas.drawText(allNumber, leftThumbCenterX, leftThumbBottom, textPaint);

    }

    /**
     * Draws the min thumb and its label. The label is first centred under the thumb and kept
     * inside the view; when the min thumb is involved or the labels overlap, it is moved left of
     * the right label. When both values round to the same integer, it is drawn only in some thumb
     * states.
     */
    protected void drawLeftThumbValue(Canvas canvas, Paint paint, RectF rect) {
        float leftRounding = normalizedToScreen(0.5d);
        if (pressedThumb != null && pressedThumb.equals(Thumb.MIN)) {
            paint.setColor(pressedColor);
        } else {
            paint.setColor(leftThumbColor);
        }

        rectLeftThumb.left = normalizedToScreen(normalizedMinValue + 0.5);

        if (rectLeftThumb.left + thumbHeight > getWidth())
            rectLeftThumb.left = getWidth() - thumbHeight;

        if (rectLeftThumb.left + (thumbHeight / 2) + shadowSize < 0) {
            rectLeftThumb.left = (thumbHeight / 2) + shadowSize;
        }

        rectLeftThumb.right = rectLeftThumb.left + thumbHeight;
        rectLeftThumb.top = (getHeight() - thumbHeight) * 0.5f;
        rectLeftThumb.bottom = (getHeight() + thumbHeight) * 0.5f;

        drawLeftThumb(canvas, paint, rectLeftThumb);


        String allNumber = getSelectedMinValue().toString();
        Rect bounds = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_siz17));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.getTextBounds(allNumber, 0, allNumber.length(), bounds);

        // The baseline is normalizedToScreen(7.0) below the thumb, roughly one thumb height, since
        // thumbHeight was also taken as 7 percent of the width.
        float leftThumbBottom = rectLeftThumb.bottom + normalizedToScreen(7.0);
        float leftThumbCenterX = rectLeftThumb.left + thumbHeight / 2;
        // Past the right edge, the text is pulled back to end 2 px inside it; at the left edge, it
        // is moved to start normalizedToScreen(0.5) right of the thumb's left side.
        if (leftThumbCenterX + (bounds.width() / 2) > getWidth()) {
            leftThumbCenterX = getWidth() - (bounds.width() / 2) - 2;
        } else if (leftThumbCenterX - (bounds.width() / 2) <= 0) {
            leftThumbCenterX = rectLeftThumb.left + (bounds.width() / 2) + normalizedToScreen(0.5d);
        }
        // drawRightThumbValue compares its own label against these extents later in the same
        // frame.
        leftTextXStart = leftThumbCenterX - (bounds.width() / 2);
        leftTextXEnd = leftTextXStart + bounds.width();

        // shift the label only when the min thumb is involved or the labels overlap
        boolean fromMactToMin = false;
        if ((pressedThumb != null && pressedThumb.equals(Thumb.MIN))
                || (lastPressedThumb != null && lastPressedThumb.equals(Thumb.MIN)) || leftTextXEnd > rightTextXStart) {
            fromMactToMin = true;
        }
        // Overlap means the left text ends inside the right label or, after the first frame,
        // anywhere past the right label's start. The label is then re-centred to end
        // spreadLineWidth before rightTextXStart; with rightTextXStart 500, text width 60 and
        // spreadLineWidth 9, the centre is 461 and the extents are 431..491.
        if (fromMactToMin) {
            if ((leftTextXEnd >= rightTextXStart && leftTextXEnd <= rightTextXEnd)
                    || (leftTextXEnd >= rightTextXStart && !firstDraw)) {
                leftThumbCenterX = rightTextXStart - (bounds.width() / 2) - spreadLineWidth;
                leftTextXStart = leftThumbCenterX - (bounds.width() / 2);
                leftTextXEnd = leftTextXStart + bounds.width();
            }

            // If that shift pushes the text left of leftRounding, the text is placed to start
            // exactly there, even if it then overlaps the right label again.
            if (leftThumbCenterX - (bounds.width() / 2) <= leftRounding) {
                leftThumbCenterX = leftRounding + (bounds.width() / 2);
                leftTextXStart = leftThumbCenterX - (bounds.width() / 2);
                leftTextXEnd = leftTextXStart + bounds.width();
            }
        }

        // The checks below apply only when both values round to the same integer. leftTextXEnd -
        // width/2 is the label centre; lying within 2 px right of the thumb centre means the label
        // was not shifted. When min was pressed last, the label is drawn only in that case.
        if (lastPressedThumb != null && lastPressedThumb.equals(Thumb.MIN) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {// must be checked on two thumbs on same point but min thumb was the last pressed

            if (pressedThumb != null && pressedThumb.equals(Thumb.MIN) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {
                if (!((leftTextXEnd - (bounds.width() / 2)) >= rectLeftThumb.left + thumbHeight / 2 && (leftTextXEnd - (bounds.width() / 2)) <= rectLeftThumb.left + thumbHeight / 2 + 2)) {
                    return;
                }
            } else {
                if (!((leftTextXEnd - (bounds.width() / 2)) >= rectLeftThumb.left + thumbHeight / 2 && (leftTextXEnd - (bounds.width() / 2)) <= rectLeftThumb.left + thumbHeight / 2 + 2)) {
                    return;
                }
            }
        } else {
            // With max pressed, or pressed last, the label is skipped only when it was shifted and
            // its text span does not also cover the thumb offset by leftRounding + 2.
            if (pressedThumb != null && pressedThumb.equals(Thumb.MAX) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {
                if (!((leftTextXEnd - (bounds.width() / 2)) >= rectLeftThumb.left + thumbHeight / 2 && (leftTextXEnd - (bounds.width() / 2)) <= rectLeftThumb.left + thumbHeight / 2 + 2)
                        && !(rectLeftThumb.left + leftRounding + 2 >= leftTextXStart && rectLeftThumb.right + leftRounding + 2 <= leftTextXEnd)
                        )
                    return;

            } else {
                if (lastPressedThumb != null && lastPressedThumb.equals(Thumb.MAX) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {
                    if (!((leftTextXEnd - (bounds.width() / 2)) >= rectLeftThumb.left + thumbHeight / 2 && (leftTextXEnd - (bounds.width() / 2)) <= rectLeftThumb.left + thumbHeight / 2 + 2)
                            && !(rectLeftThumb.left + leftRounding + 2 >= leftTextXStart && rectLeftThumb.right + leftRounding + 2 <= leftTextXEnd)
                            )
                        return;

                }

            }
        }
        canvas.drawText(allNumber, leftThumbCenterX, leftThumbBottom, textPaint);
    }

    /**
     * Casts maxValue to int, dropping any fraction, so 99.9 becomes 99.
     */
    public int getMaxVal() {
        return (int) maxValue;
    }

    /**
     * Draws the max thumb and its label, mirroring drawLeftThumbValue, except that the label is
     * pushed right past leftTextXEnd and only after the first frame. At the end of the first frame
     * it chooses lastPressedThumb and requests one more draw.
     */
    protected void drawRightThumbValue(Canvas canvas, Paint paint, RectF rect) {

        float rightRounding = normalizedToScreen(0.7f);

        if (pressedThumb != null && pressedThumb.equals(Thumb.MAX)) {
            paint.setColor(pressedColor);
        } else {
            paint.setColor(rightThumbColor);
        }

        rectRightThumb.left = normalizedToScreen(normalizedMaxValue + 0.5);
        if (rectRightThumb.left + thumbHeight > getWidth())
            rectRightThumb.left = getWidth() - thumbHeight;
        rectRightThumb.right = rectRightThumb.left + thumbHeight;
        rectRightThumb.top = (getHeight() - thumbHeight) * 0.5f;
        rectRightThumb.bottom = (getHeight() + thumbHeight) * 0.5f;

        drawRightThumb(canvas, paint, rectRightThumb);

        String allNumber = getSelectedMaxValue().toString();
        Rect bounds = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_siz17));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.getTextBounds(allNumber, 0, allNumber.length(), bounds);

        // Both thumbs share the same vertical bounds, so the left thumb's bottom, set earlier this
        // frame, gives the same baseline.
        float rightThumbbottom = rectLeftThumb.bottom + normalizedToScreen(7.0);
        float rightThumbCenterX = rectRightThumb.left + thumbHeight / 2;
        if (rightThumbCenterX + (bounds.width() / 2) > getWidth()) {
            rightThumbCenterX = getWidth() - (bounds.width() / 2) - 2;
        } else if (rightThumbCenterX - (bounds.width() / 2) <= 0) {
            rightThumbCenterX = rectRightThumb.left + (bounds.width() / 2) + normalizedToScreen(0.5d);
        }
        rightTextXStart = rightThumbCenterX - (bounds.width() / 2);
        rightTextXEnd = rightTextXStart + bounds.width();

        if (!firstDraw) {
            // shift the label only when the max thumb is involved or the labels overlap
            boolean fromMinToMax = false;
            if ((pressedThumb != null && pressedThumb.equals(Thumb.MAX))
                    || (lastPressedThumb != null && lastPressedThumb.equals(Thumb.MAX)) || leftTextXEnd > rightTextXStart) {
                fromMinToMax = true;
            }
            // When needed, the label is re-centred so its text begins spreadLineWidth after
            // leftTextXEnd; with leftTextXEnd 491, width 60 and spreadLineWidth 9, the centre is
            // 530 and the text spans 500..560.
            if (fromMinToMax && ((rightTextXStart >= leftTextXStart && rightTextXStart <= leftTextXEnd)
                    || (rightTextXStart <= leftTextXEnd))) {
                rightThumbCenterX = leftTextXEnd + (bounds.width() / 2) + spreadLineWidth;
                rightTextXStart = rightThumbCenterX - (bounds.width() / 2) + spreadLineWidth;
                rightTextXEnd = rightTextXStart + bounds.width();
            }
        }

        // When the rounded values differ, the label is always drawn. When they are equal and max
        // was pressed last, it is drawn only if its centre lies within 2 px right of the thumb
        // centre; otherwise it is drawn in that case too, or when the thumb's left edge plus
        // rightRounding + 2 reaches rightTextXStart.
        if (lastPressedThumb != null && lastPressedThumb.equals(Thumb.MAX) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {
            if (pressedThumb != null && pressedThumb.equals(Thumb.MAX) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {
                if ((rightTextXStart + (bounds.width() / 2) >= rectRightThumb.left + thumbHeight / 2 && rightTextXStart + (bounds.width() / 2) <= rectRightThumb.left + thumbHeight / 2 + 2))
                {
                    canvas.drawText(allNumber, rightThumbCenterX, rightThumbbottom, textPaint);
                }

            } else if ((rightTextXStart + (bounds.width() / 2) >= rectRightThumb.left + thumbHeight / 2 && rightTextXStart + (bounds.width() / 2) <= rectRightThumb.left + thumbHeight / 2 + 2))
            {
                canvas.drawText(allNumber, rightThumbCenterX, rightThumbbottom, textPaint);
            }
        } else {


            if (pressedThumb != null && pressedThumb.equals(Thumb.MIN) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue()) {
                if ((rightTextXStart + (bounds.width() / 2) >= rectRightThumb.left + thumbHeight / 2 && rightTextXStart + (bounds.width() / 2) <= rectRightThumb.left + thumbHeight / 2 + 2)
                        || rectRightThumb.left + rightRounding + 2 >= rightTextXStart
                        )
                {
                    canvas.drawText(allNumber, rightThumbCenterX, rightThumbbottom, textPaint);
                }
            } else {
                if (!(lastPressedThumb != null && lastPressedThumb.equals(Thumb.MIN) && getSelectedMinValue().intValue() == getSelectedMaxValue().intValue())
                        || (rightTextXStart + (bounds.width() / 2) >= rectRightThumb.left + thumbHeight / 2 && rightTextXStart + (bounds.width() / 2) <= rectRightThumb.left + thumbHeight / 2 + 2)
                        || rectRightThumb.left + rightRounding + 2 >= rightTextXStart
                        )
                {
                    canvas.drawText(allNumber, rightThumbCenterX, rightThumbbottom, textPaint);
                }
            }
        }


        // Example with absoluteMaxValue 100: a selected max of 80 exceeds 50, so MIN becomes the
        // last-pressed thumb. invalidate then runs a second pass with firstDraw false.
        if (firstDraw) {
            firstDraw = false;
            lastPressedThumb = getSelectedMaxValue().floatValue() > absoluteMaxValue / 2 ? Thumb.MIN : Thumb.MAX;
            invalidate();
        }
    }


    /**
     * Maps a percentage into minValue..maxValue: with a range of 0..200, 40 gives 80.
     */
    public double normalizedToValue(double normalized) {
        return minValue + (normalized / 100) * (maxValue - minValue);
    }

    /**
     * Inverse of normalizedToValue: with a range of 0..200, a value of 80 gives (80 - 0) / 2 = 40
     * percent. Values outside the range give percentages outside 0..100.
     */
    public double normalizedToMaxValue(double normalized) {
        return (normalized - minValue) / ((maxValue - minValue) / 100);

    }

    /**
     * Rounds to the nearest whole number, so 79.5 becomes 80, and returns it as a Long. The cast
     * needs a Double, which both callers supply by autoboxing normalizedToValue's result.
     */
    private <T extends Number> Number formatValue(T value) throws IllegalArgumentException {
        return Math.round((Double) value);
    }

    /**
     * Converts the given normalized value to a real screen position.
     */
    public float normalizedToScreen(double normalizedCoord) {
        // Scales a percentage to a pixel offset across the usable width without adding barPadding,
        // so callers add their own offsets. With width 1000 and barPadding 40.08, 50 gives about
        // 459.9.
        return (float) normalizedCoord / 100 * (getWidth() - 2 * (barPadding));
    }

    private float normalizedHeightToScreen(double barHeight) {
        return (float) barHeight / 100 * getHeight();
    }


    /**
     * Tests the hit area of each thumb; in single mode only the min thumb can be hit. Returns null
     * when the touch misses both.
     */
    private Thumb evalPressedThumb(float touchX) {
        boolean minThumbPressed = isInThumbRange(touchX, normalizedMinValue);
        boolean maxThumbPressed = !isSingele && isInThumbRange(touchX, normalizedMaxValue);
        if (minThumbPressed && maxThumbPressed) {
            // both thumbs lie on top of each other: pick the one with more room to drag
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else if (maxThumbPressed) {
            return Thumb.MAX;
        }
        return null;
    }

    /**
     * The hit area reaches normalizedToScreen(1.5) beyond the drawn thumb on each side, and touch
     * x is moved back by half a thumb before the test, except for a thumb within one thumb width
     * of the right edge. With width 1000, a thumb at 50 spans about 446.1..543.9, and a touch at
     * 500 tests 464.9, which is a hit.
     */
    private boolean isInThumbRange(float touchX, double normalizedThumbValue) {
        float left = normalizedToScreen(normalizedThumbValue) - normalizedToScreen(1.5d);
        float right = normalizedToScreen(normalizedThumbValue) + getThumbWidth() + normalizedToScreen(1.5d);
        float thumbTouch = touchX - (getThumbWidth() / 2);
        if (normalizedToScreen(normalizedThumbValue) > getWidth() - thumbHeight) {
            thumbTouch = touchX;
        }
        return thumbTouch >= left && thumbTouch <= right;
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    @Override
    public synchronized boolean onTouchEvent(MotionEvent ev) {
        // Returning false on ACTION_DOWN means the view gets none of the rest of that gesture.
        if (!isEnabled()) {
            return false;
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // The pointer id is kept for updatePressedThumb; pointerIndex is stored too and
                // reused unchanged by the hook calls in later events.
                mActivePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(mActivePointerId);
                final float x = ev.getX(pointerIndex);
                pressedThumb = evalPressedThumb(x);
                // lastPressedThumb is updated even on a miss, so tapping the empty bar sets it to
                // null, and the label rules then treat neither thumb as last pressed.
                lastPressedThumb = pressedThumb;
                // Only handle thumbView presses.
                if (pressedThumb == null) {
                    // A miss falls through to the View default and starts no drag.
                    return super.onTouchEvent(ev);
                }

                onThumbPressed(ev.getX(pointerIndex), ev.getY(pointerIndex));
                setPressed(true);
                invalidate();
                onStartTrackingTouch();
                // Moves the thumb to the touch point at once, so a press makes the thumb jump
                // under the finger.
                updatePressedThumb(ev);
                attemptClaimDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (mIsDragging) {
                        onThumbDragged(ev.getX(pointerIndex), ev.getY(pointerIndex));
                        updatePressedThumb(ev);
                    }
                    // Fires on every move while a thumb is held, whether or not the values
                    // changed.
                    if (onRangeSeekbarChangeListener != null) {
                        onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    onStopTrackingTouch();
                    setPressed(false);
                    onThumbReleased(ev.getX(pointerIndex), ev.getY(pointerIndex));
                }
                pressedThumb = null;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The final-value listener fires only when a drag was in progress; the change
                // listener below fires on every ACTION_UP.
                if (mIsDragging) {
                    updatePressedThumb(ev);
                    onStopTrackingTouch();
                    setPressed(false);
                    onThumbReleased(ev.getX(pointerIndex), ev.getY(pointerIndex));
                    if (onRangeSeekbarFinalValueListener != null)
                        onRangeSeekbarFinalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                } else {
                    onStartTrackingTouch();
                    updatePressedThumb(ev);
                    onStopTrackingTouch();
                }
                pressedThumb = null;
                invalidate();
                if (onRangeSeekbarChangeListener != null) {
                    onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            // A secondary pointer going up only triggers a redraw; the active pointer id stays the
            // same.
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Empty hooks for subclasses, called with the pointer coordinates on press, drag and release.
     */
    protected void onThumbPressed(float x, float y) {
    }

    protected void onThumbDragged(float x, float y) {
    }

    protected void onThumbReleased(float x, float y) {
    }

    /**
     * Moves the pressed thumb to the position of the active pointer.
     *
     * @param ev the MotionEvent received from {@link #onTouchEvent(MotionEvent)}
     */
    protected void updatePressedThumb(MotionEvent ev) {
        // Resolves the pointer by id on each call. Any exception while reading its x is swallowed,
        // leaving the thumbs where they were.
        int pointerIdx = ev.findPointerIndex(mActivePointerId);
        try {
            final float x = ev.getX(pointerIdx);
            if (Thumb.MIN.equals(pressedThumb)) {
                setNormalizedMinValue(screenToNormalized(x));
            } else if (Thumb.MAX.equals(pressedThumb)) {
                setNormalizedMaxValue(screenToNormalized(x));
            }
        } catch (Exception e) {
            // pointerIndex out of range
        }
    }

    /**
     * Rounded to a whole number in value units, so it can differ from the thumb position by up to
     * half a unit.
     */
    public Number getSelectedMinValue() {
        return formatValue(normalizedToValue(normalizedMinValue));
    }

    public Number getSelectedMaxValue() {
        return formatValue(normalizedToValue(normalizedMaxValue));
    }


    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.onRangeSeekbarFinalValueListener = listener;
    }

    /**
     * Calls the new listener immediately with the current values, so it starts in step with the
     * view.
     */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.onRangeSeekbarChangeListener = listener;
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /**
     * Sets both the current and absolute maximum. Thumb percentages are kept, so selected values
     * rescale: with min 0, a thumb at 50 percent reads 100 after the max goes from 100 to 200.
     * Neither this nor setMinValue redraws or recomputes the gap.
     */
    public void setMaxValue(double newMax) {
        absoluteMaxValue = maxValue = (float) newMax;
    }

    public void setMinValue(double newMin) {
        absoluteMinValue = minValue = (float) newMin;
    }

    /**
     * Affects only which label the overlap rules move; it does not move a thumb or redraw.
     */
    public void setLastPressedThumb(Thumb lastPressedThumb) {
        this.lastPressedThumb = lastPressedThumb;
    }

    public static final class DataType {
        public static final int LONG = 0;
        public static final int DOUBLE = 1;
        public static final int INTEGER = 2;
        public static final int FLOAT = 3;
        public static final int SHORT = 4;
        public static final int BYTE = 5;
    }

    /**
     * Thumb constants (min and max).
     */
    public enum Thumb {
        MIN, MAX
    }
}
