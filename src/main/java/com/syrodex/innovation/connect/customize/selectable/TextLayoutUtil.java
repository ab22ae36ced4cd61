package com.syrodex.innovation.connect.customize.selectable;

import android.content.Context;
import android.text.Layout;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Measurements for the selection helper: the screen width, dp in pixels, and the character offset
 * that a touch point in a TextView falls on.
 */
public class TextLayoutUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The offset of the character at the view-relative point (x, y), or -1 while the text has no layout. */
    public static int getPreciseOffset(TextView textView, int x, int y) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return -1;
        }
        int line = layout.getLineForVertical(y - textView.getTotalPaddingTop() + textView.getScrollY());
        float horizontal = x - textView.getTotalPaddingLeft() + textView.getScrollX();
        int offset = layout.getOffsetForHorizontal(line, horizontal);
        // A point past the middle of the last character of a line selects up to the line end.
        if (offset < layout.getLineEnd(line) - 1 || offset >= textView.getText().length()) {
            return offset;
        }
        return horizontal > layout.getPrimaryHorizontal(offset) + (layout.getPrimaryHorizontal(offset + 1) - layout.getPrimaryHorizontal(offset)) / 2
                ? offset + 1 : offset;
    }

    /**
     * Like getPreciseOffset, but while the point stays on the line of [previousOffset] and within half a
     * character of it, the previous offset is kept, so a handle does not jitter between two characters.
     */
    public static int getHysteresisOffset(TextView textView, int x, int y, int previousOffset) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return -1;
        }
        int offset = getPreciseOffset(textView, x, y);
        if (previousOffset < 0 || previousOffset > textView.getText().length() || offset == previousOffset) {
            return offset;
        }
        int line = layout.getLineForVertical(y - textView.getTotalPaddingTop() + textView.getScrollY());
        if (line != layout.getLineForOffset(previousOffset)) {
            return offset;
        }
        float horizontal = x - textView.getTotalPaddingLeft() + textView.getScrollX();
        float previousX = layout.getPrimaryHorizontal(previousOffset);
        float charWidth = Math.abs(layout.getPrimaryHorizontal(Math.min(previousOffset + 1, textView.getText().length())) - previousX);
        return Math.abs(horizontal - previousX) < charWidth / 2 ? previousOffset : offset;
    }
}
