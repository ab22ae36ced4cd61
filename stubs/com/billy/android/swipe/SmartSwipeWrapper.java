/*
 * Stand-in for SmartSwipe's SmartSwipeWrapper (com.billy.android.swipe, not served on Maven Central):
 * a FrameLayout that holds the wrapped content view and hands touches to its swipe consumers.
 */
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {
    private View contentView;
    private final List<SwipeConsumer> consumers = new ArrayList<>();
    private SwipeConsumer dragging;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    void setContentView(View view) {
        contentView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = params != null ? params.height : LayoutParams.WRAP_CONTENT;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        if (consumer != null && !consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onAttachToWrapper(this);
        }
        return consumer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (SwipeConsumer consumer : consumers) {
            consumer.onLayout(right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (SwipeConsumer consumer : consumers) {
            if (consumer.onInterceptTouchEvent(event)) {
                dragging = consumer;
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragging == null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (SwipeConsumer consumer : consumers) {
                consumer.onInterceptTouchEvent(event);
            }
            super.onTouchEvent(event);
            return true;
        }
        if (dragging == null) {
            for (SwipeConsumer consumer : consumers) {
                if (consumer.onInterceptTouchEvent(event)) {
                    dragging = consumer;
                    break;
                }
            }
        }
        if (dragging != null) {
            boolean handled = dragging.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = null;
            }
            return handled;
        }
        return super.onTouchEvent(event);
    }
}
