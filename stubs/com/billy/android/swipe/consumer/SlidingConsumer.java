/*
 * Stand-in for SmartSwipe's SlidingConsumer (com.billy.android.swipe.consumer, not served on Maven
 * Central), as the app's copy of the library has it: the wrapped content slides aside together
 * with the drawer; the static touchY holds the y of the last touch the app reported.
 */
package com.billy.android.swipe.consumer;

import android.view.View;

public class SlidingConsumer extends DrawerConsumer {
    public static float touchY;

    @Override
    protected void applyProgress(float progress) {
        super.applyProgress(progress);
        View content = mWrapper != null ? mWrapper.getContentView() : null;
        if (content != null) {
            content.setTranslationX(-getOpenDistance(DIRECTION_RIGHT) * progress);
        }
    }
}
