/*
 * Lays out RecyclerView items linearly, like its parent class, but reports that it cannot scroll
 * vertically.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final  class ScrollLinearLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
