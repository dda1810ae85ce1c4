/*
 * Turns touch gestures from a GestureDetector into GestureCallback calls. A single tap passes
 * straight through. Each scroll update is classified by the total movement since the gesture's
 * first touch, not by the last step. Horizontal drags past 50 pixels report a direction. Vertical
 * drags report their distance as a share of screen height, but only when they begin in the left or
 * right fifth of the screen.
 */
package com.cybera.asialivegirl.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    private final GestureCallback callback;
    private final Context context;

    /**
     * Minimum movement in raw screen pixels, on the dominant axis, before a scroll counts as a
     * swipe.
     */
    private static final float SCROLL_THRESHOLD = 50;


    public GestureHandler(final Context context, final GestureCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        callback.onTap();
        return true;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Both offsets are start minus current, so they are positive when the finger has moved
        // left or up.
        final float xOffset = e1.getRawX() - e2.getRawX();
        final float yOffset = e1.getRawY() - e2.getRawY();

        // When both offsets are equal, the vertical branch is taken.
        if (Math.abs(xOffset) > Math.abs(yOffset)) {
            if (Math.abs(xOffset) > SCROLL_THRESHOLD) {
                // Example: a start at x=300 and a current x of 400 gives xOffset -100, which
                // passes the threshold and reports forward as true. The detector calls onScroll on
                // every move, so a long drag reports repeatedly.
                callback.onHorizontalSwipe(xOffset < 0);
            }
        } else {
            if (Math.abs(yOffset) > SCROLL_THRESHOLD) {
                // Left fifth and right fifth of the screen trigger different vertical swipe kinds
                if (e1.getX() < (getScreenWidth(context) * 1.0 / 5.0)) {
                    // Example: a drag from y=1000 up to y=800 on a 2000-pixel-high screen passes
                    // 200/2000 = 0.1, which is negative for downward drags.
                    callback.onVerticalSwipe(yOffset / getScreenHeight(context), 1);
                } else if (e1.getX() > (getScreenWidth(context) * 4.0 / 5.0)) {
                    callback.onVerticalSwipe(yOffset / getScreenHeight(context), 2);
                }
            }
        }

        // The event is always consumed, even when no callback fires.
        return true;

    }


    private static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    private static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

}
