/*
 * Draws a bullet glyph in a paragraph's leading margin and keeps the span stretched over exactly
 * that paragraph. On a paragraph's first line, drawLeadingMargin gets the paragraph bounds from
 * findParagraphStart and findParagraphEnd and compares them with the span's own range. If they
 * differ, it removes itself and attaches a fresh BulletMarginSpan, either around an inserted
 * zero-width space or over the paragraph bounds. It then sizes and colours the paint from
 * character spans just after the line start, draws the bullet and restores the paint.
 */
package editor.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;

import widemouthlibrary.wmview.WMUtil;
import widemouthlibrary.wmview.WMEditText;

public class BulletMarginSpan implements IndentMarginSpan {

    /**
     * Shared by every instance and passed to WMUtil.getPixelByDp when the bullet paint is sized.
     */
    public static Context context;
    /**
     * Pixel widths handed to the layout by getLeadingMargin; both start at 40.
     */
    public int firstLineMargin, restLineMargin;
    /**
     * Text being drawn; drawLeadingMargin swaps in the layout's own builder when it gets one, so
     * span edits land in the displayed text.
     */
    public SpannableStringBuilder text;

    public BulletMarginSpan() {
        firstLineMargin = 40;
        restLineMargin = 40;
        text = new SpannableStringBuilder();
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
        // A builder is used as is, so the removeSpan, insert and setSpan calls below change the
        // shown text; any other CharSequence is copied, and edits then touch only the copy.
        if (text instanceof SpannableStringBuilder) this.text = (SpannableStringBuilder) text;
        else {
            this.text.clear();
            this.text.append(text);
        }

        // The range check and the bullet both happen only on the paragraph's first line.
        if (first) {
            int spanStart = this.text.getSpanStart(this);
            int spanEnd = this.text.getSpanEnd(this);

            int line = lineForOffset(layout, start);
            int prevPos = findParagraphStart(layout, this.text, line);
            int nextPos = findParagraphEnd(layout, this.text, line);
            // Re-attach the span when it no longer covers its paragraph
            if (prevPos != spanStart || nextPos != spanEnd) {
                // A line without a leading zero-width space gets one inserted at start, and the
                // new span covers that single character; otherwise the new span covers the whole
                // paragraph from prevPos to nextPos.
                if (this.text.charAt(start) != '\u200B') {
                    this.text.removeSpan(this);
                    this.text.insert(start, "\u200B");
                    this.text.setSpan(new BulletMarginSpan(), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    this.text.removeSpan(this);
                    this.text.setSpan(new BulletMarginSpan(), prevPos, nextPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (this.text.length() > 0) {
                if (WMEditText.lastKeyCode == KeyEvent.KEYCODE_DEL) {
                    char ch = this.text.charAt(start);
                }
            }
            // Saved because the paint belongs to the layout and is restored after the bullet is
            // drawn.
            Style oldStyle = paint.getStyle();
            float oldSize = paint.getTextSize();
            int oldColor = paint.getColor();
            paint.setStyle(Style.FILL);
            paint.setTextSize(WMUtil.getPixelByDp(context, 18));
            // Reads the spans on the character right after start, past the zero-width space, and
            // skips empty ones. A size span makes the bullet WMUtil.getPixelByDp of that size plus
            // 2, and a colour span sets its colour; a later span in the array overrides an earlier
            // one.
            for (CharacterStyle span : this.text.getSpans(start + 1, start + 2,
                    CharacterStyle.class)) {
                if (this.text.getSpanStart(span) == this.text.getSpanEnd(span))
                    continue;
                if (span instanceof AbsoluteSizeSpan) {
                    paint.setTextSize(WMUtil.getPixelByDp(context,
                            ((AbsoluteSizeSpan) span).getSize()) + 2);
                } else if (span instanceof ForegroundColorSpan) {
                    paint.setColor(((ForegroundColorSpan) span)
                            .getForegroundColor());
                }
            }
            float indent = layout.getLineLeft(layout.getLineForOffset(start));
            // For left-to-right text (dir > 0), the bullet starts 5 px left of x; otherwise it
            // ends 5 px right of x, found by subtracting the glyph width.
            float bulletX = dir > 0 ? x - 5 : x + 5 - paint.measureText("\u2022");
            canvas.drawText("\u2022", bulletX, baseline, paint);
            paint.setStyle(oldStyle);
            paint.setTextSize(oldSize);
            paint.setColor(oldColor);
        }
    }

    /**
     * Returns -1 for a null layout instead of calling into it.
     */
    public int lineForOffset(Layout l, int off) {
        if (l == null) {
            return -1;
        } else {
            return l.getLineForOffset(off);
        }
    }



    /**
     * First and wrapped lines use separate margins, both 40 unless the public fields are changed.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        if (first) {
            return firstLineMargin;
        }
        return restLineMargin;
    }


}
