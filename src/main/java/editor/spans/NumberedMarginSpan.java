/*
 * Draws "n." in a paragraph's leading margin and numbers consecutive list items. drawLeadingMargin
 * records each line's top and bottom. On a paragraph's first line it takes the number from the
 * numbered span above, re-attaches a span when the range has drifted, and styles its own paint
 * from bold, italic, size and colour spans after the line start. It then draws the number. Both
 * constructors pass the static context to WMUtil.getPixelByDp, so it is read each time an instance
 * is created.
 */
package editor.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import widemouthlibrary.wmview.TableTool;

import widemouthlibrary.wmview.WMUtil;
import widemouthlibrary.wmview.WMEditText;

public class NumberedMarginSpan implements IndentMarginSpan {

    /**
     * A paint of its own, so paint1 passed in by the layout is never changed.
     */
    public Paint paint;
    public static Context context;
    /**
     * Starts at 1 in the default constructor and is recomputed each time a first line is drawn.
     */
    public int number;
    public int firstLineMargin;
    /**
     * 0 in the default constructor and left at the int default 0 in the other, so wrapped lines
     * get no margin.
     */
    public int restLineMargin;
    /**
     * Pixel edges of the line last drawn; the next item compares its own top with an earlier
     * item's bottom to continue the count.
     */
    public int top, bottom;
    public SpannableStringBuilder text;

    public NumberedMarginSpan() {
        this.paint = new Paint();
        this.number = 1;
        this.firstLineMargin = 70;
        this.restLineMargin = 0;
        this.top = 0;
        this.bottom = 0;
        this.text = new SpannableStringBuilder();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(WMUtil.getPixelByDp(context, 16));
    }

    /**
     * Used when re-attaching over a whole paragraph, so the number and line edges carry over to
     * the new span.
     */
    public NumberedMarginSpan(int number, int top, int bottom) {
        this.paint = new Paint();
        this.firstLineMargin = 70;
        this.text = new SpannableStringBuilder();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(WMUtil.getPixelByDp(context, 16));
        this.number = number;
        this.bottom = bottom;
        this.top = top;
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


    /**
     * Walks upward to a line preceded by a newline and returns its start, or returns 0 once line
     * reaches 0.
     */
    public int findParagraphStart(Layout layout, CharSequence text, int line) {
        while (line != 0) {
            if (text.charAt(layout.getLineStart(line) - 1) == '\n')
                return layout.getLineStart(line);
            line--;
        }
        return 0;
    }


    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint1, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // A builder is used as is, so the span edits below reach the displayed text; other text is
        // copied into this.text.
        if (text instanceof SpannableStringBuilder) this.text = (SpannableStringBuilder) text;
        else {
            this.text.clear();
            this.text.append(text);
        }

        // Set for every line of the paragraph, so bottom ends as the last line's bottom. That is
        // the value the next item's first-line top equals when the two are adjacent.
        this.top = top;
        this.bottom = bottom;
        if (first) {
            // Continue numbering from the list item directly above
            if (start > 1) {
                NumberedMarginSpan[] spans = this.text.getSpans(0, start, NumberedMarginSpan.class);
                if (spans != null && spans.length > 0) {
                    // With exactly one earlier span, its number plus 1 is used. With several, the
                    // span whose bottom equals this line's top is used. Example: the item above
                    // has bottom 120 and number 2, and this line's top is 120, so number becomes
                    // 3. If no span matches, number keeps its previous value.
                    if (spans.length == 1) {
                        number = spans[0].getNumber() + 1;
                    } else {
                        for (NumberedMarginSpan span : spans) {
                            if (span.bottom == top) {
                                number = span.getNumber() + 1;
                                break;
                            }
                        }
                    }
                }
            }
            NumberedMarginSpan span = this;
            int spanStart = this.text.getSpanStart(span);
            int spanEnd = this.text.getSpanEnd(span);
            int line = lineForOffset(layout, start);
            int prevPos = findParagraphStart(layout, this.text, line);
            int nextPos = findParagraphEnd(layout, this.text, line);
            // Re-attach the span when it no longer covers its paragraph
            if (prevPos != spanStart || nextPos != spanEnd) {
                // Inserting a zero-width space attaches a default span, numbered 1 until redrawn;
                // otherwise the paragraph-wide span carries the current number and edges.
                if (this.text.charAt(start) != '\u200B') {
                    this.text.removeSpan(span);
                    this.text.insert(start, "\u200B");
                    this.text.setSpan(new NumberedMarginSpan(), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    this.text.removeSpan(span);
                    this.text.setSpan(new NumberedMarginSpan(number, this.top, this.bottom), prevPos, nextPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if ((this.text.length() == 0 || this.text.charAt(start) != '\u200B') && !TableTool.active) {
                int keyCode = WMEditText.lastKeyCode;
            }

            // Reset on each draw, so styling from an earlier paragraph does not carry over.
            this.paint.setFakeBoldText(false);
            this.paint.setTextSkewX(0F);
            this.paint.setTextSize(WMUtil.getPixelByDp(context, 16));
            this.paint.setColor(Color.BLACK);
            // Reads the non-empty spans on the character after start, past the zero-width space.
            // Bold gives fake bold, italic a -0.3 skew, a size span WMUtil.getPixelByDp of its
            // size, and a colour span its colour.
            for (CharacterStyle charStyle : this.text.getSpans(start + 1, start + 2, CharacterStyle.class)) {
                if (this.text.getSpanStart(charStyle) != this.text.getSpanEnd(charStyle)) {
                    if (charStyle instanceof StyleSpan) {
                        StyleSpan styleSpan = (StyleSpan) charStyle;
                        if (styleSpan.getStyle() == Typeface.BOLD) {
                            this.paint.setFakeBoldText(true);
                        } else if (styleSpan.getStyle() == Typeface.ITALIC) {
                            this.paint.setTextSkewX(-0.3F);
                        }
                    } else if (charStyle instanceof AbsoluteSizeSpan) {
                        this.paint.setTextSize(WMUtil.getPixelByDp(context, ((AbsoluteSizeSpan) charStyle).getSize()));
                    } else if (charStyle instanceof ForegroundColorSpan) {
                        this.paint.setColor(((ForegroundColorSpan) charStyle).getForegroundColor());
                    }
                }
            }
            // A line whose left edge is 0 puts the number at x + dir; otherwise it is moved by the
            // left edge plus restLineMargin minus firstLineMargin. Example: x 0, dir 1, left 70
            // and margins 70 and 0 give 1 + 70 + 0 - 70 = 1.
            float indent = layout.getLineLeft(layout.getLineForOffset(start));
            layout.getLineRight(layout.getLineForOffset(start));
            if (indent == 0) {
                indent = x + dir + indent;
            } else {
                indent = x + dir + indent + restLineMargin - firstLineMargin;
            }
            // Numbers of 0 or less draw nothing; the label is drawn with this span's own paint at
            // indent + restLineMargin on the baseline.
            if (number > 0) {
                canvas.drawText(number + ".", indent + restLineMargin, baseline, paint);
            }
        }

    }


    /**
     * Returns -1 for a null layout instead of calling into it.
     */
    public final int lineForOffset(Layout l, int off) {
        if (l == null) {
            return -1;
        } else {
            return l.getLineForOffset(off);
        }
    }

    public int getNumber() {
        return number;
    }


    /**
     * The first line reserves 70 px for the label, and wrapped lines use restLineMargin.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        if (first) {
            return firstLineMargin;
        }
        return restLineMargin;
    }
}
