/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smart.refresh.layout.api,
 * served only for the old support library): what the refresh and load-more listeners are handed.
 */
package com.scwang.smart.refresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    boolean autoRefresh();
}
