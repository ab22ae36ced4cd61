package com.syrodex.innovation.connect.customize.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the sticky header view that stands above a list. StickyItemDecoration tells it which list
 * position the header now shows (given on to the data callback) and how far the next header has
 * pushed it up.
 */
public class StickyHeadContainer extends FrameLayout {

    /** Fills the header with the data of a list position. */
    public interface DataCallback {
        void onDataChange(int position);
    }

    private DataCallback dataCallback;
    private int offset;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /** The header now shows list position {@code position}. */
    public void onDataChange(int position) {
        if (dataCallback != null) {
            dataCallback.onDataChange(position);
        }
    }

    /** Moves the header up by -{@code offset} pixels (0 puts it back). */
    public void scrollChild(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationY(offset);
            }
        }
    }

    /** Puts the header back in place. */
    public void reset() {
        scrollChild(0);
    }

    /** The height of the header view. */
    public int getChildHeight() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null ? child.getHeight() : getHeight();
    }
}
