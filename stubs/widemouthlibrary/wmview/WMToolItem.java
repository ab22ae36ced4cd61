/*
 * Stand-in for WMRichText's WMToolItem (com.widemouth.library.toolitem, published only on JitPack;
 * the app names the package widemouthlibrary.wmview): one tool button. A style tool toggles its
 * span on the selection, or, with no selection, switches on for the text typed next.
 */
package widemouthlibrary.wmview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class WMToolItem {
    protected WMEditText editText;
    private TextView view;
    private boolean checked;

    protected abstract String getLabel();

    View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(getLabel());
            view.setOnClickListener(v -> onClick());
            showChecked();
        }
        return view;
    }

    void setEditText(WMEditText editText) {
        this.editText = editText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showChecked();
    }

    private void showChecked() {
        if (view != null) view.setTextColor(checked ? 0xff4d6fe3 : Color.DKGRAY);
    }

    /** A tap on the button. */
    protected void onClick() {
        if (editText == null) return;
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (text != null && start >= 0 && end > start) {
            if (hasStyle(text, start, end)) removeStyle(text, start, end);
            else addStyle(text, start, end);
            setChecked(hasStyle(text, start, end));
        } else {
            setChecked(!checked);
        }
    }

    void onSelectionChanged(int start, int end) {
        Editable text = editText != null ? editText.getText() : null;
        if (text != null && end > start) setChecked(hasStyle(text, start, end));
    }

    void applyToTyped(Editable text, int start, int end) {
        if (end > start) addStyle(text, start, end);
    }

    /** Whether the whole range carries this tool's style. */
    protected boolean hasStyle(Spannable text, int start, int end) {
        return false;
    }

    protected void addStyle(Spannable text, int start, int end) {
    }

    protected void removeStyle(Spannable text, int start, int end) {
    }

    /** Removes spans of the class from the range, keeping them outside it. */
    protected static <T> void clearSpans(Spannable text, int start, int end, Class<T> type, SpanFactory<T> copy) {
        for (T span : text.getSpans(start, end, type)) {
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            text.removeSpan(span);
            if (s < start) text.setSpan(copy.create(span), s, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (e > end) text.setSpan(copy.create(span), end, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    protected interface SpanFactory<T> {
        T create(T like);
    }
}
