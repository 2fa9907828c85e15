/*
 * Lets a two-finger pinch enlarge a tagged view as an overlay above the activity, then animates it
 * back. The host activity passes each touch event to onDispatchTouchEvent. The first two-pointer
 * event looks for a tagged view under both fingers inside the view with id recyclerViewOffers,
 * opens a full-screen dialog holding a backdrop and an ImageView copy of that view, and hides the
 * original. Later two-pointer events scale and move the copy. The next event with another pointer
 * count starts a 500 ms return animation, and its end or cancel tears everything down. A non-null
 * zoomableView marks an active zoom, and onPause ends it at once.
 */
package com.garteren.android.localapp.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garteren.android.localapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Enables you to zoom a view as an overlay above all other views in an activity.
 * To enable a view to be zoomed, set MyImageZoomHelper.setViewZoomable(view)
 */
public class MyImageZoomHelper {

    /**
     * Distance between the fingers when the zoom started, truncated to whole pixels; it is the
     * divisor for the scale ratio in each zoom step.
     */
    private double originalDistance;
    /**
     * Window position of the original view when the zoom started; it gives the copy's first
     * margins and is where the return animation ends.
     */
    private int[] originalXY;
    /**
     * Midpoint of the two fingers when the zoom started; the current midpoint minus this gives how
     * far the pinch has been dragged.
     */
    private int[] twoPointCenter;
    /**
     * Copy of the zoomed view shown inside the dialog; it is scaled and moved while the original
     * stays hidden in place.
     */
    private ImageView placeholderView;
    /**
     * Original view being zoomed; non-null from zoom start until teardown, including during the
     * return animation.
     */
    private View zoomableView = null;
    /**
     * Full-screen view behind the copy whose alpha follows the zoom amount.
     */
    private View darkView;
    /**
     * Layout params of the copy, changed in place; the margins are its position inside the dialog.
     */
    private FrameLayout.LayoutParams zoomableViewFrameLP;
    /**
     * Scale pivot, measured from the copy's top-left corner.
     */
    private int pivotX = 0, pivotY = 0;
    private Dialog dialog;
    /**
     * Set when the return animation starts and cleared on teardown, so events that arrive during
     * the animation do not start a second one.
     */
    private boolean isAnimatingDismiss = false;
    private final List<OnZoomListener> zoomListeners = new ArrayList<>();

    public interface OnZoomListener {
        void onImageZoomStarted(View zoomed);

        void onImageZoomEnded(View zoomed);
    }

    /**
     * Held weakly so the helper does not keep the activity alive; once it is gone, touch handling
     * returns false.
     */
    private final WeakReference<Activity> activityWeakReference;

    public MyImageZoomHelper(Activity activity) {
        activityWeakReference = new WeakReference<Activity>(activity);
    }

    public void addOnZoomListener(MyImageZoomHelper.OnZoomListener listener) {
        zoomListeners.add(listener);
    }

    public void removeOnZoomListener(MyImageZoomHelper.OnZoomListener listener) {
        zoomListeners.remove(listener);
    }

    /**
     * Runs last in teardown, because clearing zoomableView and placeholderView earlier would stop
     * dismissDialogAndViews from restoring the original.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        darkView = null;
        resetOriginalViewAfterZoom();
    }

    /**
     * Ends any zoom at once with no animation. Listeners get onImageZoomEnded even when nothing is
     * zoomed, and then the view is null.
     */
    public void onPause() {
        dismissDialogAndViews();
    }

    /**
     * Order matters: listeners are notified and the original is shown while the references still
     * exist, then the copy is detached, then the dialog and references are cleared.
     */
    private void dismissDialogAndViews() {
        sendZoomEventToListeners(zoomableView, false);
        //show zoomable view again
        if (zoomableView != null) {
            zoomableView.setVisibility(View.VISIBLE);
            // placeholderView is set together with zoomableView at zoom start and cleared with it
            // in resetOriginalViewAfterZoom.
            ViewGroup vg = (ViewGroup) placeholderView.getParent();
            if (vg != null)
                vg.removeView(placeholderView);
        }
        dismissDialog();
        // Cleared here so the next pinch can start a new zoom.
        isAnimatingDismiss = false;
    }

    /**
     * Depth-first search. At each level it follows the first child whose screen bounds contain
     * both of the first two pointers. It returns that child if it is tagged zoomable, and
     * otherwise searches inside it. Children tagged unzoomable are skipped. It does not try later
     * siblings once one child holds both points. A non-group view, no match or an exception inside
     * the loop gives null. The event needs two pointers.
     */
    private View findZoomableView(MotionEvent event, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            boolean isZoomable;
            MotionEvent.PointerCoords pointerCoords1 = new MotionEvent.PointerCoords();
            event.getPointerCoords(0, pointerCoords1);
            MotionEvent.PointerCoords pointerCoords2 = new MotionEvent.PointerCoords();
            event.getPointerCoords(1, pointerCoords2);
            try {
                for (int i = 0; i < childCount; i++) {
                    View nextView = viewGroup.getChildAt(i);
                    //if zoom is disabled - continue loop
                    if (nextView.getTag(R.id.unzoomable) != null)
                        continue;

                    // Bounds are the child's on-screen top-left plus its current width and height.
                    Rect bounds = new Rect();
                    int[] locationOnScreen = new int[2];
                    nextView.getLocationOnScreen(locationOnScreen);
                    bounds.left = locationOnScreen[0];
                    bounds.top = locationOnScreen[1];
                    bounds.right = bounds.left + nextView.getWidth();
                    bounds.bottom = bounds.top + nextView.getHeight();
                    boolean point1Inside = bounds.contains((int) pointerCoords1.x, (int) pointerCoords1.y);
                    boolean point2Inside = bounds.contains((int) pointerCoords2.x, (int) pointerCoords2.y);
                    if (point1Inside && point2Inside) {
                        isZoomable = nextView.getTag(R.id.zoomable) != null;
                        if (isZoomable)
                            return nextView;
                        else //We found a viewGroup that holds the point. now find the zoomable view inside it
                            return findZoomableView(event, nextView);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Euclidean distance; the arguments are x1, x2, y1, y2, not two points. For example, (0,0) and
     * (3,4) is getDistance(0, 3, 0, 4) = 5.
     */
    private double getDistance(double d1, double d2, double d3, double d4) {
        return Math.sqrt(Math.pow(d2 - d1, 2) + Math.pow(d4 - d3, 2));
    }

    /**
     * Invalidates the original, then drops both references, which ends the zoom state.
     */
    private void resetOriginalViewAfterZoom() {
        if (zoomableView != null) {
            zoomableView.invalidate();
            zoomableView = null;
            placeholderView = null;
        }
    }

    /**
     * Only the presence of this tag is checked, never its value.
     */
    public static void setViewZoomable(View view) {
        view.setTag(R.id.zoomable, new Object());
    }

    /**
     * Returns true when the event was used for zooming. It returns false when the activity is
     * gone, or when a two-pointer event starts no zoom.
     */
    public boolean onDispatchTouchEvent(final MotionEvent ev) {
        Activity activity = activityWeakReference.get();
        if (activity == null)
            return false;

        boolean used = false;
        if (ev.getPointerCount() == 2) {
            if (zoomableView != null) {
                //ZOOMING
                MotionEvent.PointerCoords pointerCoords1 = new MotionEvent.PointerCoords();
                ev.getPointerCoords(0, pointerCoords1);
                MotionEvent.PointerCoords pointerCoords2 = new MotionEvent.PointerCoords();
                ev.getPointerCoords(1, pointerCoords2);
                // Worked example: if the zoom started at 200 px and the fingers are now 300 px
                // apart, distanceDiff is 0.5 and the scale is 1.5. At 150 px it is -0.25, so the
                // scale would be 0.75, which the checks below clamp to 1. Pinching in never
                // shrinks the copy below its original size.
                int centerX = (int) ((pointerCoords2.x + pointerCoords1.x) / 2);
                int centerY = (int) ((pointerCoords2.y + pointerCoords1.y) / 2);
                int newDistance = (int) getDistance(pointerCoords1.x, pointerCoords2.x, pointerCoords1.y, pointerCoords2.y);
                double distanceDiff = (newDistance - originalDistance) / originalDistance;
                placeholderView.setPivotX(pivotX);
                placeholderView.setPivotY(pivotY);
                placeholderView.setScaleX((float) (1 + distanceDiff));
                placeholderView.setScaleY((float) (1 + distanceDiff));
                if (placeholderView.getScaleX() < 1)
                    placeholderView.setScaleX(1);
                if (placeholderView.getScaleY() < 1)
                    placeholderView.setScaleY(1);
                // The copy follows the drag of the midpoint. For example, originalXY (100,400),
                // start midpoint (300,600) and current midpoint (320,650) give margins (120,450).
                updateZoomableMargins(centerX - twoPointCenter[0] + originalXY[0],
                        centerY - twoPointCenter[1] + originalXY[1]);
                //Darken the background
                darkView.setAlpha((float) (distanceDiff / 8));
                used = true;
            } else { //start zoom
                // Only views inside the activity's recyclerViewOffers view are searched.
                View viewInside = findZoomableView(ev, activity.findViewById(R.id.recyclerViewOffers));
                if (viewInside != null) {
                    zoomableView = viewInside;
                    //original view location
                    originalXY = new int[2];
                    // The window location is used because the copy is placed by margins in a
                    // full-window frame layout.
                    zoomableView.getLocationInWindow(originalXY);
                    //add a top-level layout in a dialog to show the placeholder while zoomable view is enlarged
                    FrameLayout layout = new FrameLayout(zoomableView.getContext());
                    darkView = new View(zoomableView.getContext());
                    darkView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    darkView.setAlpha(0);
                    layout.addView(darkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                    dialog = new Dialog(activity,
                            R.style.AppThemeTry);
                    dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    dialog.show();


                    //copy the zoomable view
                    zoomableViewFrameLP = new FrameLayout.LayoutParams(zoomableView.getWidth(), zoomableView.getHeight());
                    zoomableViewFrameLP.leftMargin = originalXY[0];
                    zoomableViewFrameLP.topMargin = originalXY[1];
                    placeholderView = new ImageView(activity);

                    // A String GIF tag is loaded by Glide as an animated GIF into the copy. Any
                    // other view is snapshotted from its drawing cache into a new bitmap, which
                    // becomes the copy's background.
                    if (zoomableView.getTag(R.string.TAG_GIF) != null && zoomableView.getTag(R.string.TAG_GIF) instanceof String) {
                        String gifUrl = (String) zoomableView.getTag(R.string.TAG_GIF);

                        Glide.with(activity)
                                .asGif()
                                .load(gifUrl)
                                .into(placeholderView);

                    } else {
                        zoomableView.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(zoomableView.getDrawingCache());
                        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                        placeholderView.setBackground(drawable);
                    }

                    layout.addView(placeholderView, zoomableViewFrameLP);
                    //invisible the original view
                    zoomableView.post(() -> {
                        if (zoomableView != null) {
                            zoomableView.setVisibility(View.INVISIBLE);
                            if (dialog != null)
                                zoomableView.setDrawingCacheEnabled(false);
                        }
                    });
                    //find the distance

                    MotionEvent.PointerCoords pointerCoords1 = new MotionEvent.PointerCoords();
                    ev.getPointerCoords(0, pointerCoords1);
                    MotionEvent.PointerCoords pointerCoords2 = new MotionEvent.PointerCoords();
                    ev.getPointerCoords(1, pointerCoords2);
                    // Truncated like newDistance, so the two measures match. If both fingers start
                    // on the same spot, this is 0.
                    originalDistance = (int) getDistance(pointerCoords1.x, pointerCoords2.x, pointerCoords1.y, pointerCoords2.y);
                    twoPointCenter = new int[]{(int) ((pointerCoords2.x + pointerCoords1.x) / 2), (int) ((pointerCoords2.y + pointerCoords1.y) / 2)};

                    // The pivot is the first pointer's raw screen position minus the view's window
                    // position. For example, raw (250,500) with originalXY (100,400) gives pivot
                    // (150,100).
                    pivotX = (int) ev.getRawX() - originalXY[0];
                    pivotY = (int) ev.getRawY() - originalXY[1];
                    // Listeners receive the copy at start, but the original at end.
                    sendZoomEventToListeners(placeholderView, true);
                    used = true;
                } else
                    used = false;
            }
        } else if (zoomableView != null && !isAnimatingDismiss) {
            //stop zooming - animate return
            used = true;
            isAnimatingDismiss = true;

            // The current scale, margins and alpha become the animation's start values, despite
            // the "end" names.
            float endScaleY = placeholderView.getScaleY();
            float endScaleX = placeholderView.getScaleX();
            int startLeftMargin = zoomableViewFrameLP.leftMargin;
            int startTopMargin = zoomableViewFrameLP.topMargin;
            final float startDarkAlpha = darkView.getAlpha();
            int endLeftMargin = originalXY[0];
            int endTopMargin = originalXY[1];
            // The fraction goes from 0 to 1 over 500 ms and drives the interpolation in
            // onZoomAnimationUpdate.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(500);
            animator.addUpdateListener(valueAnimator -> onZoomAnimationUpdate(endScaleY, endScaleX, startLeftMargin, startTopMargin, endLeftMargin, endTopMargin, startDarkAlpha, valueAnimator));
            animator.addListener(new AnimatorListenerAdapter() {

                // Shared by end and cancel. It snaps to fraction 1, because the margins are
                // truncated to ints on each step, and then tears everything down.
                void finish() {
                    if (zoomableView != null)
                        //make sure we end on the requested margins - otherwise might get rounding issues
                        updateZoomableView(1, endScaleY, endScaleX, startLeftMargin, startTopMargin, endLeftMargin, endTopMargin);
                    dismissDialogAndViews();
                    //make sure no memory leak occurs
                    animator.removeAllListeners();
                    animator.removeAllUpdateListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    finish();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
            animator.start();
        }
        return used;
    }


    /**
     * Update the zoomed view
     *
     * @param animation The animation to use to move the views
     */
    private void onZoomAnimationUpdate(float endScaleY, float endScaleX, int startLeftMargin, int startTopMargin, int endLeftMargin, int endTopMargin, float startDarkAlpha, ValueAnimator animation) {
        // The animator's fraction moves scale, margins and backdrop alpha from the captured start
        // values toward scale 1, the original position and alpha 0.
        float val =
                animation.getAnimatedFraction();//val is current animated value
        if (zoomableView != null) {
            updateZoomableView(val, endScaleY, endScaleX, startLeftMargin, startTopMargin, endLeftMargin, endTopMargin);
            Log.i("animate", "val -" + val);
            //when we are near the end of animation, show zoomableView (it is invisible meanwhile)
            if (val > 0.95) {
                zoomableView.post(() -> {
                    if (zoomableView != null)
                        zoomableView.setVisibility(View.VISIBLE);
                });
            }
        }
        // Fades from the start alpha to 0. For example, a start alpha of 0.1 at fraction 0.5 gives
        // 0.05.
        if (darkView != null)
            darkView.setAlpha(startDarkAlpha + (0 - startDarkAlpha) * val);
    }

    /**
     * Update the location and size of the zoomed view
     *
     * @param val             animation fraction
     * @param endScaleY       placeholderView scale
     * @param endScaleX       placeholderView scale
     * @param startLeftMargin left margin at the start of the animation
     * @param startTopMargin  top margin at the start of the animation
     * @param endLeftMargin   left margin at the end of the animation
     * @param endTopMargin    top margin at the end of the animation
     */
    private void updateZoomableView(float val, float endScaleY, float endScaleX, int startLeftMargin, int startTopMargin, int endLeftMargin, int endTopMargin) {
        // For example, a start scale of 2.0 at fraction 0.25 gives 1.75, and fraction 1 gives
        // exactly 1.
        placeholderView.setScaleX(endScaleX + (1 - endScaleX) * val);
        placeholderView.setScaleY(endScaleY + (1 - endScaleY) * val);
        updateZoomableMargins(startLeftMargin + (endLeftMargin - startLeftMargin) * val, startTopMargin + (endTopMargin - startTopMargin) * val);
    }

    /**
     * Updates the LeftMargin and TopMargin of the placeholder view
     *
     * @param leftMargin new left margin
     * @param topMargin  new top margin
     */
    void updateZoomableMargins(float leftMargin, float topMargin) {
        // Does nothing once the zoom has been torn down.
        if (zoomableView == null || zoomableViewFrameLP == null)
            return;
        zoomableViewFrameLP.leftMargin = (int) leftMargin;
        zoomableViewFrameLP.topMargin = (int) topMargin;
        try {
            // Any exception from applying the params is swallowed, and the copy keeps its previous
            // position.
            placeholderView.setLayoutParams(zoomableViewFrameLP);
        } catch (Exception e) {
        }
    }

    /**
     * Runs over a copy of the list, so a listener may add or remove listeners during the callback
     * without affecting this pass.
     */
    private void sendZoomEventToListeners(View view, boolean started) {
        // Each listener is notified on a copy of the list, so one throwing listener does not stop the others.
        for (OnZoomListener onZoomListener : new ArrayList<>(zoomListeners)) {
            try {
                if (started)
                    onZoomListener.onImageZoomStarted(view);
                else
                    onZoomListener.onImageZoomEnded(view);
            } catch (Exception e) {
                Log.e("MyImageZoomHelper", "zoom listener failed", e);
            }
        }
    }
}
