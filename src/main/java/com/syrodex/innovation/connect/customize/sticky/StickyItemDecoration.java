/*
 * On every draw of the list, walks back from the first visible row to the nearest row whose view
 * type is stickyViewType. It hands that position to the container when it changes and tells the
 * listener how far the next visible header pushes the sticky one up. Only a LinearLayoutManager is
 * handled; with any other layout manager, or no adapter, nothing is reported.
 */
package com.syrodex.innovation.connect.customize.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a StickyHeadContainer showing the group header (the rows of view type
 * {@code stickyViewType}) of the first visible row of a linear list, and lets the next header push
 * it up as it arrives.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int stickyViewType;
    private OnStickyChangeListener listener;
    /**
     * Holds the last position given to the container, so onDataChange fires only when the header
     * group changes. It is reset to NO_POSITION when no header lies above the first visible row.
     */
    private int stickyPosition = RecyclerView.NO_POSITION;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        this.container = container;
        this.stickyViewType = stickyViewType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int header = RecyclerView.NO_POSITION;
        // The search starts at the first visible position, capped at the last item. When first is
        // NO_POSITION (-1), or the list is empty, the loop does not run and the header is hidden.
        for (int p = Math.min(first, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == stickyViewType) {
                header = p;
                break;
            }
        }
        if (header == RecyclerView.NO_POSITION) {
            stickyPosition = RecyclerView.NO_POSITION;
            if (listener != null) {
                listener.onInVisible();
            }
            return;
        }
        if (header != stickyPosition) {
            stickyPosition = header;
            container.onDataChange(header);
        }
        int offset = 0;
        int headerHeight = container.getChildHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the nearest header below the first visible row matters. Rows that are being
            // removed, with no adapter position, are skipped.
            if (position > first && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == stickyViewType) {
                // Only a header that overlaps the sticky one pushes it. With a 60 px header and
                // the next header's top at 20, offset = 20 - 60 = -40. A top at or above 0 leaves
                // the offset at 0.
                if (child.getTop() > 0 && child.getTop() < headerHeight) {
                    offset = child.getTop() - headerHeight;
                }
                break;
            }
        }
        if (listener != null) {
            listener.onScrollable(offset);
        }
    }
}
