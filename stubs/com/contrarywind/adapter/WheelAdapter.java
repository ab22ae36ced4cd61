/*
 * Stand-in for com.contrarywind.adapter.WheelAdapter of contrarywind's WheelView (Android-PickerView's wheel,
 * not served on Maven Central): the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
