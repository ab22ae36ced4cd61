/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smart.refresh.layout.listener,
 * served only for the old support library).
 */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
