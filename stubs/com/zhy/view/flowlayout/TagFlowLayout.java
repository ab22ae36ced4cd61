/*
 * Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout, not served on Maven Central): a
 * FlowLayout filled from a TagAdapter. A tap on a tag calls the OnTagClickListener and toggles the
 * tag's selected state (at most maxSelectCount selected; -1 for no limit, 0 for none).
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike hongyang's TagFlowLayout, the max_select attribute is not read, so the limit stays -1
 * until setMaxSelectCount is called; the selected positions are not saved with the view's instance
 * state; and each tag is wrapped in a plain FrameLayout rather than the library's TagView.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        if (adapter != null) adapter.setOnDataChangedListener(this::changeAdapter);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter<Object> adapter = (TagAdapter<Object>) mTagAdapter;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            if (tagView == null) continue;
            if (tagView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) tagView.getParent()).removeView(tagView);
            }
            // Each tag sits in a container that takes the taps; the tag shows its selected state.
            android.widget.FrameLayout container = new android.widget.FrameLayout(getContext());
            MarginLayoutParams lp = tagView.getLayoutParams() != null
                    ? (MarginLayoutParams) generateLayoutParams(tagView.getLayoutParams())
                    : (MarginLayoutParams) generateDefaultLayoutParams();
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView, new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
            addView(container, lp);
            if (adapter.setSelected(i, item)) {
                mSelectedView.add(i);
            }
            boolean selected = mSelectedView.contains(i);
            container.setSelected(selected);
            if (selected) adapter.onSelected(i, tagView);
            final int position = i;
            container.setOnClickListener(v -> onTagTapped(container, position));
        }
    }

    private void onTagTapped(View container, int position) {
        toggle(container, position);
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(container, position, this);
        }
    }

    private static View tagOf(View container) {
        return container instanceof android.view.ViewGroup && ((android.view.ViewGroup) container).getChildCount() > 0
                ? ((android.view.ViewGroup) container).getChildAt(0) : container;
    }

    private void toggle(View tagView, int position) {
        if (mSelectedMax == 0 || mTagAdapter == null) return;
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            tagView.setSelected(false);
            mTagAdapter.unSelected(position, tagOf(tagView));
        } else {
            if (mSelectedMax == 1 && !mSelectedView.isEmpty()) {
                int pre = mSelectedView.iterator().next();
                mSelectedView.clear();
                View preView = getChildAt(pre);
                if (preView != null) {
                    preView.setSelected(false);
                    mTagAdapter.unSelected(pre, tagOf(preView));
                }
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            mSelectedView.add(position);
            tagView.setSelected(true);
            mTagAdapter.onSelected(position, tagOf(tagView));
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
