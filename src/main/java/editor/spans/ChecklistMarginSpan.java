/*
 * Draws a check or star icon in a paragraph's leading margin and keeps the span aligned with its
 * paragraph. On the first line, drawLeadingMargin compares the span's range with the bounds from
 * findParagraphStart and findParagraphEnd. On a mismatch it removes itself and attaches a new span
 * of the same Marker, either carried by an inserted zero-width space or spread over the paragraph.
 * The icon comes from the Marker's resource for the checked state, is centred vertically, and its
 * drawn position is kept in lastX and lastY. The text is cast to SpannableStringBuilder without a
 * check, so it must be one.
 */
package editor.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class ChecklistMarginSpan implements IndentMarginSpan {

    /**
     * Shared by every instance; used to load the icon drawable.
     */
    public static Context context;
    /**
     * Chooses the icon pair; checked picks which of the two resources is drawn.
     */
    public Marker type;
    public boolean checked;
    public int iconSize;
    public boolean flag;
    /**
     * lastX and lastY hold the canvas position where the icon was last drawn.
     */
    public float startX, startY, lastX, lastY;

    public ChecklistMarginSpan(Marker type, boolean checked) {
        this.flag = false;
        // The icon is drawn as an iconSize-by-iconSize square in pixels.
        this.iconSize = 36;
        startX = 0;
        startY = 0;
        lastX = 0;
        lastY = 0;
        this.type = type;
        this.checked = checked;
    }

    public static int findParagraphStart(Layout layout, CharSequence text, int line) {
        while (true) {
            if (line <= 0) {
                return 0;
            } else if (text.charAt(layout.getLineStart(line) - 1) == '\n') {
                return layout.getLineStart(line);
            } else {
                line--;
            }
        }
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
            if (end > 0 && text.charAt(end - 1) == '\n') {
                return end;
            }
        }
        return len;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (first) {
            SpannableStringBuilder spannable = (SpannableStringBuilder) text;
            int spanStart = spannable.getSpanStart(this);
            int spanEnd = spannable.getSpanEnd(this);

            int line = lineForOffset(layout, start);
            int prevPos = findParagraphStart(layout, text, line);
            int nextPos = findParagraphEnd(layout, text, line);
            if (prevPos != spanStart || nextPos != spanEnd) {
                spannable.removeSpan(this);
                // If the paragraph start has moved, the replacement span starts unchecked; if only
                // the end has moved, the checked state is kept.
                if (prevPos != spanStart)
                    checked = false;
                ChecklistMarginSpan append = new ChecklistMarginSpan(type, checked);
                // Without a leading zero-width space, one is inserted at start carrying the new
                // span over that single character; otherwise the new span covers prevPos to
                // nextPos.
                if (text.charAt(start) != '\u200B') {
                    SpannableStringBuilder builder = new SpannableStringBuilder("\u200B");
                    builder.setSpan(append, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((SpannableStringBuilder) text).insert(start, builder);
                } else {
                    ((SpannableStringBuilder) text).setSpan(append, prevPos, nextPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // This instance removes itself whenever the character at start is not a zero-width
            // space, so a span stays only on lines that begin with one.
            if (text.length() > 0 && text.charAt(start) != '\u200B') {
                ((SpannableStringBuilder) text).removeSpan(this);
            }

            // The static context is dereferenced here, so it has to be set before the first draw.
            Drawable drawable = context.getDrawable(type.resIdFor(checked));
            drawable.setBounds(0, 0, iconSize, iconSize);

            // save and restore confine the translate below to this icon, so later drawing on the
            // shared canvas is unaffected.
            canvas.save();

            // Example: with font top -30, bottom 8 and a 36 px icon, translateY = baseline - 30 +
            // (38 - 36) / 2 = baseline - 29.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centre the icon vertically within the line's font metrics
            int translateY = baseline
                    + fontMetrics.top
                    + (fontMetrics.bottom - fontMetrics.top
                    - (drawable.getBounds().bottom - drawable.getBounds().top))
                    / 2;
            // The icon sits 14 px inside the margin edge, within the fixed 70 px margin.
            canvas.translate(x + 14, translateY);
            lastX = x + 14;
            lastY = translateY;

            drawable.draw(canvas);

            canvas.restore();
        }
    }

    public final int lineForOffset(Layout l, int off) {
        if (l == null) {
            return -1;
        } else {
            return l.getLineForOffset(off);
        }
    }

    public Marker getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 70;
    }

    /**
     * Each constant pairs an unchecked resource id with a checked one.
     */
    public static enum Marker {

        CHECK(2131231323, 2131231313),
        STAR(2131231328, 2131231327);

        public int uncheckedResId;
        public int checkedResId;

        Marker(int uncheckedResId, int checkedResId) {
            this.uncheckedResId = uncheckedResId;
            this.checkedResId = checkedResId;
        }

        public int resIdFor(boolean checked) {
            return checked ? checkedResId : uncheckedResId;
        }

        /**
         * Builds a new array on each call, so changing it does not affect other callers.
         */
        public static Marker[] all() {
            return new Marker[]{CHECK, STAR};
        }
    }

}
