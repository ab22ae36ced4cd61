/*
 * Stand-in for com.contrarywind.listener.OnItemSelectedListener of contrarywind's WheelView (not served on
 * Maven Central): told the index a wheel settled on after the user scrolled it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
