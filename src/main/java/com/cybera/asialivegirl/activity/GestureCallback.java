/*
 * Callbacks through which classified touch gestures reach a screen: a tap, a left or right swipe,
 * or a vertical drag with its kind.
 */
package com.cybera.asialivegirl.activity;

public interface GestureCallback {
    void onTap();
    void onHorizontalSwipe(boolean forward);
    void onVerticalSwipe(float heightRatio, int swipeKind);

}
