/*
 * Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout, not served on Maven Central): the
 * data of a TagFlowLayout and the view of each tag.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<>();
    }

    @SafeVarargs
    public TagAdapter(T... datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(Runnable listener) {
        onDataChanged = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tags of the layout from the data. */
    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at the position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at the position is no longer selected. */
    public void unSelected(int position, View view) {
    }

    /** Whether the tag starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
