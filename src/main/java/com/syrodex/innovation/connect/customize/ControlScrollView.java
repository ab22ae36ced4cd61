/*
 * A NestedScrollView whose touch scrolling can be switched off and which tracks whether it sits at
 * the top or the bottom. canScroll gates onTouchEvent, while onOverScrolled and onScrollChanged
 * update the top and bottom flags. Each scroll change also notifies an optional listener.
 * Scrolling to bring a focused child's rectangle on screen is turned off.
 */
package com.syrodex.innovation.connect.customize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ControlScrollView extends NestedScrollView {
    /**
     * Starts true. getScroll and getCanScroll both read this one flag, and setScroll and
     * setCanScroll both write it.
     */
    private boolean canScroll = true;
    private boolean isScrolledToBottom;
    private boolean isScrolledToTop;
    private ControlScrollListener listener;

    public interface ControlScrollListener {
        void onScroll();
    }

    public final boolean getCanScroll() {
        return this.canScroll;
    }

    public final boolean getScrolledToBottom() {
        return this.isScrolledToBottom;
    }

    public final boolean getScroll() {
        return this.canScroll;
    }

    public final boolean isScrolledToBottom() {
        return this.isScrolledToBottom;
    }

    public final boolean isScrolledToTop() {
        return this.isScrolledToTop;
    }

    public final void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public final void setScrolledToBottom(boolean isScrolledToBottom) {
        this.isScrolledToBottom = isScrolledToBottom;
    }

    public final void setScrolledToTop(boolean isScrolledToTop) {
        this.isScrolledToTop = isScrolledToTop;
    }

    public ControlScrollView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 stops the view from scrolling by itself when a focused child asks to be
        // brought on screen.
        return 0;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At offset 0, a clamped Y means the top edge was hit; at any other offset, a clamped Y is
        // taken as the bottom.
        if (scrollY == 0) {
            this.isScrolledToTop = clampedY;
            this.isScrolledToBottom = false;
            return;
        }
        this.isScrolledToTop = false;
        this.isScrolledToBottom = clampedY;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The listener runs before the superclass handles the change, and is skipped if none has
        // been set.
        ControlScrollListener controlScrollListener = this.listener;
        if (controlScrollListener != null) {
            controlScrollListener.onScroll();
        }
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // The bottom is reached when the scroll offset plus the height without paddings equals the
        // first child's height. For example, height 800, no padding, child 2000 and scrollY 1200
        // give 2000, so the flag is true. This line needs the view to have a child.
        this.isScrolledToBottom = (getScrollY() + getHeight()) - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        // When scrolling is off, returning true consumes the touch so the superclass never
        // scrolls.
        return this.canScroll ? super.onTouchEvent(motionEvent) : true;
    }

    public final void setOnControlScrollListener(ControlScrollListener controlScrollListener) {
        Intrinsics.checkNotNullParameter(controlScrollListener, "listener1");
        this.listener = controlScrollListener;
    }

    public final void setScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public ControlScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ControlScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
