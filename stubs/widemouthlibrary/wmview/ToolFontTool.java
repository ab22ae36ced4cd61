/*
 * Stand-in for the app's font-size tool item of its WMRichText copy (published only on JitPack):
 * sets the selection, or the text typed next, in the larger 18dp size.
 */
package widemouthlibrary.wmview;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

public class ToolFontTool extends WMToolItem {
    private static final int SIZE_DP = 18;

    @Override
    protected String getLabel() {
        return "A";
    }

    @Override
    protected boolean hasStyle(Spannable text, int start, int end) {
        for (AbsoluteSizeSpan span : text.getSpans(start, end, AbsoluteSizeSpan.class)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) return true;
        }
        return false;
    }

    @Override
    protected void addStyle(Spannable text, int start, int end) {
        text.setSpan(new AbsoluteSizeSpan(SIZE_DP, true), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void removeStyle(Spannable text, int start, int end) {
        clearSpans(text, start, end, AbsoluteSizeSpan.class, like -> new AbsoluteSizeSpan(like.getSize(), like.getDip()));
    }
}
