/*
 * Supplies the load-more footer for the adapter library. getRootView inflates the footer layout
 * without attaching it to the parent. All four state getters return the same child view, found by
 * one id, so the loading, complete, end and fail states share a single view.
 */
package com.syrodex.innovation.connect.customize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public final class CustomLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getLoadComplete(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(2131297009);
        // Throws NullPointerException if the inflated layout has no view with this id.
        Objects.requireNonNull(view);
        return view;
    }

    @Override
    public View getLoadEndView(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(2131297009);
        Objects.requireNonNull(view);
        return view;
    }

    @Override
    public View getLoadFailView(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(2131297009);
        Objects.requireNonNull(view);
        return view;
    }

    @Override
    public View getLoadingView(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.findView(2131297009);
        Objects.requireNonNull(view);
        return view;
    }

    @Override
    public View getRootView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(2131493552, viewGroup, false);
    }
}
