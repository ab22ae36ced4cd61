/*
 * Stand-in for WMRichText's underline tool item (published only on JitPack; the app names it
 * UnderlineTool): underlines the selection, or the text typed next.
 */
package widemouthlibrary.wmview;

import android.text.Spannable;
import android.text.style.UnderlineSpan;

public class UnderlineTool extends WMToolItem {
    @Override
    protected String getLabel() {
        return "U";
    }

    @Override
    protected boolean hasStyle(Spannable text, int start, int end) {
        for (UnderlineSpan span : text.getSpans(start, end, UnderlineSpan.class)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) return true;
        }
        return false;
    }

    @Override
    protected void addStyle(Spannable text, int start, int end) {
        text.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void removeStyle(Spannable text, int start, int end) {
        clearSpans(text, start, end, UnderlineSpan.class, like -> new UnderlineSpan());
    }
}
