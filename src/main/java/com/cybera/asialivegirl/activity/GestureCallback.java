package com.cybera.asialivegirl.activity;

public interface GestureCallback {
    void onTap();
    void onHorizontalSwipe(boolean direction);
    void onVerticalSwipe(float fixRatio, int swipeKind);

}
