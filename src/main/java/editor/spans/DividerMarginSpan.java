/*
 * Draws a vertical bar in a 100 px leading margin on every line of its paragraph. On the first
 * line it also re-attaches itself to the paragraph bounds, inserting a zero-width space when the
 * line lacks one. The text is cast to SpannableStringBuilder on every call, so it must be one.
 */
package editor.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class DividerMarginSpan implements IndentMarginSpan {

    /**
     * Shared by every instance; not read by the drawing shown here.
     */
    public static Context context;

    @Override
    public int getLeadingMargin(boolean first) {
        return 100;
    }

    public static int findParagraphStart(Layout layout, CharSequence text, int line) {
        while (true) {
            if (line <= 0) {
                return 0;
            }
            if (text.charAt(layout.getLineStart(line) - 1) == '\n') {
                return layout.getLineStart(line);
            }
            line--;
        }
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // The cast and the span lookup run for every line, while the range check below runs only
        // on the first.
        SpannableStringBuilder spannable = (SpannableStringBuilder) text;
        int spanStart = spannable.getSpanStart(this);
        int spanEnd = spannable.getSpanEnd(this);
        if (first) {

            int line = lineForOffset(layout, start);
            int prevPos = findParagraphStart(layout, text, line);
            int nextPos = findParagraphEnd(layout, text, line);
            if (prevPos != spanStart || nextPos != spanEnd) {
                spannable.removeSpan(this);
                // Without a leading zero-width space, one is inserted carrying a new span over
                // that character; otherwise a new span covers the paragraph from prevPos to
                // nextPos.
                if (text.charAt(start) != '\u200B') {
                    SpannableStringBuilder builder = new SpannableStringBuilder("\u200B");
                    builder.setSpan(new DividerMarginSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((SpannableStringBuilder) text).insert(start, builder);
                } else {
                    ((SpannableStringBuilder) text).setSpan(new DividerMarginSpan(), prevPos, nextPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Removes this instance when the line does not start with a zero-width space.
            if (text.length() > 0 && text.charAt(start) != '\u200B') {
                ((SpannableStringBuilder) text).removeSpan(this);
            }
        }

        // The bar is 5 px wide, from x + 60 to x + 65, and runs from top to bottom, so the bars on
        // consecutive lines join into one line.
        Paint dividerPaint = new Paint();
        dividerPaint.setColor(0xFFC4C8D0);
        canvas.drawRect(x + 60, top, x + 65, bottom, dividerPaint);
    }

    /**
     * Returns the offset just past the first newline that ends a line from line downward, or else
     * the end of the last line scanned.
     */
    public int findParagraphEnd(Layout layout, CharSequence text, int line) {
        int len = text.length();
        for (int i = line; i < layout.getLineCount(); i++) {
            int end = layout.getLineEnd(i);
            len = end;
            if (text.charAt(end - 1) == '\n') {
                return end;
            }
        }
        return len;
    }

    public int lineForOffset(Layout l, int off) {
        if (l == null) {
            return -1;
        } else {
            return l.getLineForOffset(off);
        }
    }
}
