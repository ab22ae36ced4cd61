package com.syrodex.innovation.connect.customize.sticky;

/**
 * Told by StickyItemDecoration how the sticky header stands while the list scrolls.
 */
public interface OnStickyChangeListener {
    /** The header is shown, pushed up by -{@code offset} pixels by the next header (0: in place). */
    void onScrollable(int offset);

    /** No header applies to the top of the list: the header is hidden. */
    void onInVisible();
}
