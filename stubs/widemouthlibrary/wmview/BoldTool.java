/*
 * Stand-in for WMRichText's bold tool item (published only on JitPack; the app names it BoldTool):
 * makes the selection, or the text typed next, bold.
 */
package widemouthlibrary.wmview;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;

public class BoldTool extends WMToolItem {
    @Override
    protected String getLabel() {
        return "B";
    }

    @Override
    protected boolean hasStyle(Spannable text, int start, int end) {
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) != 0 && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void addStyle(Spannable text, int start, int end) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void removeStyle(Spannable text, int start, int end) {
        clearSpans(text, start, end, StyleSpan.class, like -> new StyleSpan(like.getStyle()));
    }
}
