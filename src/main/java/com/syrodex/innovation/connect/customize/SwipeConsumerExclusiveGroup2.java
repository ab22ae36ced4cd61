package com.syrodex.innovation.connect.customize;

import android.view.View;

import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;

/**
 * The swipe menus of one list: only one row is open at a time, all rows can be locked while the
 * list is in an edit mode, and the input field that has the focus loses it when a row opens.
 */
public class SwipeConsumerExclusiveGroup2 extends SwipeConsumerExclusiveGroup {

    private boolean locked;
    private View focusView;

    @Override
    public void add(SwipeConsumer consumer) {
        super.add(consumer);
        if (locked) {
            consumer.lockAllDirections();
        }
    }

    @Override
    public void markAsCurrent(SwipeConsumer consumer) {
        super.markAsCurrent(consumer);
        if (focusView != null) {
            focusView.clearFocus();
            focusView = null;
        }
    }

    /** Gives {@code view} the focus; it loses it again when a row is swiped open. */
    public void setFocusView(View view) {
        focusView = view;
        if (view != null) {
            view.requestFocus();
        }
    }

    /** No row can be swiped open (an open one is closed). */
    public void lockAllDirections() {
        locked = true;
        markNoCurrent();
        for (SwipeConsumer consumer : consumers) {
            consumer.lockAllDirections();
        }
    }

    public void unlockAllDirections() {
        locked = false;
        for (SwipeConsumer consumer : consumers) {
            consumer.unlockAllDirections();
        }
    }
}
