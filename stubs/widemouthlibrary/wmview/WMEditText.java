/*
 * Stand-in for WMRichText's WMEditText (com.widemouth.library.wmview, published only on JitPack;
 * the app names the package widemouthlibrary.wmview), as the app's copy of it has it (with the
 * static lastKeyCode): an EditText whose tools (see WMToolContainer) style the selection or the
 * text typed next, and which reads and writes its styled text as HTML.
 */
package widemouthlibrary.wmview;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class WMEditText extends AppCompatEditText {
    /** The key code of the last key pressed in any WMEditText (67 is delete). */
    public static int lastKeyCode;

    private WMToolContainer toolContainer;

    public WMEditText(Context context) {
        this(context, null);
    }

    public WMEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public WMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            private int insertStart, insertCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                insertStart = start;
                insertCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (toolContainer == null || insertCount <= 0) return;
                int count = insertCount;
                insertCount = 0;
                for (WMToolItem tool : toolContainer.getTools()) {
                    if (tool.isChecked()) tool.applyToTyped(s, insertStart, insertStart + count);
                }
            }
        });
    }

    /** Joins the tools of the container to this editor. */
    public void setupWithToolContainer(WMToolContainer container) {
        toolContainer = container;
        if (container != null) container.setEditText(this);
    }

    public WMToolContainer getToolContainer() {
        return toolContainer;
    }

    /** Shows the HTML as styled text. */
    @SuppressWarnings("deprecation")
    public void fromHtml(String html) {
        if (html == null) {
            setText("");
            return;
        }
        Spanned spanned = Html.fromHtml(html);
        CharSequence text = spanned;
        // Html.fromHtml ends a paragraph with two line breaks; keep the text the user typed.
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') end--;
        setText(text.subSequence(0, end));
    }

    /** The HTML as styled text, without showing it (trailing paragraph breaks dropped as in fromHtml). */
    @SuppressWarnings("deprecation")
    public android.text.SpannableStringBuilder htmlToSpanned(String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        int end = spanned.length();
        while (end > 0 && spanned.charAt(end - 1) == '\n') end--;
        return new android.text.SpannableStringBuilder(spanned, 0, end);
    }

    /** The styled text as HTML. */
    @SuppressWarnings("deprecation")
    public String getHtml() {
        Editable text = getText();
        if (text == null || text.length() == 0) return "";
        return Html.toHtml(text).trim();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (toolContainer != null) {
            for (WMToolItem tool : toolContainer.getTools()) tool.onSelectionChanged(selStart, selEnd);
        }
    }
}
