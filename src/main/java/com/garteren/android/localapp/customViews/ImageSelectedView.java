/*
 * Draws a centered horizontal row of indicator dots, one per image, with the dot at the selected
 * index in an app color and the rest gray. The dot radius and vertical center come from half the
 * view height, and the gap comes from 4% of the width. These values are worked out on the first
 * draw and kept for later draws. Each setter stores its value and calls invalidate so that onDraw
 * repaints with it.
 */
package com.garteren.android.localapp.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garteren.android.localapp.R;

public class ImageSelectedView extends View {
    private int countImages = 1;

    private int currentSelectedImage = 0;

    /**
     * Gap between neighboring dots in pixels. The value -1 marks it as not yet computed, and the
     * same holds for the -1 fields below.
     */
    private float sizebettentwo = -1;
    private float circleY = -1;
    private float circleRadius = -1;
    private float startPosition = -1;

    private final Paint paint = new Paint();


    public ImageSelectedView(Context context) {
        super(context);
    }

    public ImageSelectedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSelectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float normalizedHeightToScreen(double value) {
        return (float) value / 100 * getHeight();
    }

    /**
     * Dot spacing as 4% of the current width, for example 8 px for a 200 px wide view.
     */
    private float normalizedToScreen() {
        return 0.04f * getWidth();
    }

    @SuppressLint({"ResourceAsColor", "TypedArrayUsage"})
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleY == -1) {
            circleY = getHeight() / 2;
        }

        if (circleRadius == -1) {
            circleRadius = getHeight() / 2;
        }

        if (sizebettentwo == -1) {
            sizebettentwo =normalizedToScreen();
        }

        float center = getWidth() / 2;


        // Both branches find the center of the leftmost dot so the row is symmetric about the view
        // center. With an even count of 4, width 200 and height 20 (radius 10, gap 8): 100 - (4 +
        // 40 + 8) + 10 = 58, which gives centers 58, 86, 114 and 142.
        if (countImages % 2 == 0) {
            startPosition = center -
                    ((float) sizebettentwo / (float) 2 + circleRadius * 2 * (countImages / 2) +
                            (sizebettentwo * (countImages / 2 - 1))) + circleRadius;
            for (int i = 0; i < countImages; i++) {
                if (i == currentSelectedImage) {
                    paint.setColor(getResources().getColor(R.color.image_circle_point_color));
                } else {
                    paint.setColor(Color.GRAY);
                }
                canvas.drawCircle(startPosition, circleY, circleRadius, paint);
                startPosition += circleRadius * 2 + sizebettentwo;
            }

        } else {
            // With an odd count of 3 and the same sizes: 100 - (10 + 8 + 20) + 10 = 72, which
            // gives centers 72, 100 and 128, so the middle dot sits on the view center.
            startPosition = center - (circleRadius + sizebettentwo * ((countImages - 1) / 2) + (float) 2 * circleRadius * ((float) (countImages - 1) / 2)) + circleRadius;
            for (int i = 0; i < countImages; i++) {
                if (i == currentSelectedImage) {
                    paint.setColor(getResources().getColor(R.color.image_circle_point_color));
                } else {
                    paint.setColor(Color.GRAY);
                }
                canvas.drawCircle(startPosition, circleY, circleRadius, paint);
                startPosition += circleRadius * 2 + sizebettentwo;
            }
        }
    }

    public void setCountImages(int countImages) {
        this.countImages = countImages;
        invalidate();
    }

    /**
     * An index outside 0..countImages-1 matches no dot, so every dot is drawn gray.
     */
    public void setCurrentSelectedImage(int currentSelectedImage) {
        this.currentSelectedImage = currentSelectedImage;
        invalidate();
    }
}
