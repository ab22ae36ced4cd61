/*
 * Stand-in for SmartSwipe (com.billy.android.swipe.SmartSwipe, not served on Maven Central):
 * wraps a view in a SmartSwipeWrapper, to which swipe consumers are added.
 */
package com.billy.android.swipe;

import android.view.View;
import android.view.ViewGroup;

public class SmartSwipe {

    /** Wraps the view; a view that already has a parent is replaced there by its wrapper. */
    public static SmartSwipeWrapper wrap(View view) {
        if (view.getParent() instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) view.getParent();
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            parent.addView(wrapper, index, params);
        } else if (params != null) {
            wrapper.setLayoutParams(params);
        }
        wrapper.setContentView(view);
        return wrapper;
    }
}
