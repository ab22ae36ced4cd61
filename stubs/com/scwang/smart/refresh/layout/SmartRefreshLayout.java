/*
 * Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.SmartRefreshLayout; the served
 * io.github.scwang90 builds target the old support library): wraps one scrolling content view.
 * Pulling the content down at its top past the header height starts a refresh and calls the
 * OnRefreshListener; pulling it up at its end does the same for load more. finishRefresh and
 * finishLoadMore (optionally after a delay) put the content back.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header;
    private final int headerHeight;
    private float headerMaxDragRate = 2.5f;
    private boolean enableRefresh = true;
    /**
     * Load more starts switched on in this stub, while the library starts with it off.
     */
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY, lastOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * This stub only stores the listener, while the library also turns load more on when a
     * listener is given (unless load more was set by hand).
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** How far the header may be pulled, as a multiple of its height. */
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        move(headerHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        move(0);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        Runnable done = () -> {
            if (state == REFRESHING || state == PULL_DOWN) {
                state = IDLE;
                header.setVisibility(GONE);
                header.setText("下拉刷新");
                move(0);
            }
        };
        if (delayed > 0) postDelayed(done, delayed);
        else done.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        Runnable done = () -> {
            if (state == LOADING || state == PULL_UP) {
                state = IDLE;
                move(0);
            }
        };
        if (delayed > 0) postDelayed(done, delayed);
        else done.run();
        return this;
    }

    private void move(float offset) {
        lastOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        header.setTranslationY(offset - headerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == REFRESHING || state == LOADING) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                View content = content();
                if (content == null || Math.abs(dy) < slop) break;
                if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
                    state = PULL_DOWN;
                    header.setVisibility(VISIBLE);
                    return true;
                }
                if (dy < 0 && enableLoadMore && !content.canScrollVertically(1)) {
                    state = PULL_UP;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (state == PULL_DOWN) {
                    float offset = Math.max(0, Math.min(dy / 2, headerHeight * headerMaxDragRate));
                    header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                    move(offset);
                } else if (state == PULL_UP) {
                    // Pulling up is capped by the header's drag rate in this stub, while the
                    // library limits it with a separate footer drag rate.
                    move(Math.min(0, Math.max(dy / 2, -headerHeight * headerMaxDragRate)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN) {
                    if (lastOffset >= headerHeight) startRefresh();
                    else finishRefresh(0);
                } else if (state == PULL_UP) {
                    if (-lastOffset >= headerHeight / 2f) startLoadMore();
                    else finishLoadMore(0);
                }
                return true;
            default:
                return true;
        }
    }
}
