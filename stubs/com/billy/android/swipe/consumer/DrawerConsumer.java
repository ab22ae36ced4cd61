/*
 * Stand-in for SmartSwipe's DrawerConsumer (com.billy.android.swipe.consumer, not served on Maven
 * Central): a drawer view on the right of the wrapped content slides in over it as the drag opens.
 */
package com.billy.android.swipe.consumer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {
    protected View mRightDrawerView;

    public DrawerConsumer setRightDrawerView(View drawerView) {
        if (mRightDrawerView != null && mRightDrawerView.getParent() == mWrapper && mWrapper != null) {
            mWrapper.removeView(mRightDrawerView);
        }
        mRightDrawerView = drawerView;
        addDrawerToWrapper();
        return this;
    }

    public View getRightDrawerView() {
        return mRightDrawerView;
    }

    @Override
    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        super.onAttachToWrapper(wrapper);
        addDrawerToWrapper();
    }

    private void addDrawerToWrapper() {
        if (mWrapper == null || mRightDrawerView == null || mRightDrawerView.getParent() == mWrapper) {
            return;
        }
        if (mRightDrawerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRightDrawerView.getParent()).removeView(mRightDrawerView);
        }
        ViewGroup.LayoutParams params = mRightDrawerView.getLayoutParams();
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        mWrapper.addView(mRightDrawerView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected int defaultDirection() {
        // Only a right drawer exists in this stub, so it opens to the right or not at all;
        // SmartSwipe's DrawerConsumer also takes left, top and bottom drawers.
        return mRightDrawerView != null ? DIRECTION_RIGHT : DIRECTION_NONE;
    }

    @Override
    protected int getOpenDistance(int direction) {
        return mRightDrawerView != null ? mRightDrawerView.getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(int width, int height) {
        if (mRightDrawerView != null && mRightDrawerView.getParent() == mWrapper) {
            mRightDrawerView.layout(width, 0, width + mRightDrawerView.getMeasuredWidth(), height);
        }
        super.onLayout(width, height);
    }

    @Override
    protected void applyProgress(float progress) {
        if (mRightDrawerView != null) {
            mRightDrawerView.setTranslationX(-getOpenDistance(DIRECTION_RIGHT) * progress);
        }
    }
}
