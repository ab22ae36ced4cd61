/*
 * An edit field that rewrites digits as they are typed into groups of 3, 4 and 4 separated by
 * single spaces, such as "138 1234 5678". onTextChanged does the work: it rebuilds the text, calls
 * setText only when the result differs, and puts the cursor back near the edit. getPhoneText
 * returns the text with all whitespace stripped. A listener registered with
 * setAfterTextChangedListener is called at the start of each onTextChanged. Because setText
 * re-enters onTextChanged, an edit that changes the spacing notifies the listener a second time,
 * with the formatted text.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumEditText extends AppCompatEditText implements TextWatcher{
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_9 = 9;
    public PhoneNumEditText(Context context) {
        super(context);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The pattern "\s*" also matches the empty string, so find() succeeds on any non-null input
     * and replaceAll removes all whitespace. For example, "138 1234 5678" becomes "13812345678". A
     * null input gives "".
     */
    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }
    public String getPhoneText(){
        return replaceBlank(getText().toString());
    }


    /**
     * 手机号码分隔符
     */
    private static final char SEPARATOR = ' ';

    private boolean beforeTextIsNull = true;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextIsNull = s.length() == 0;
    }
    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
    private AfterTextChangedListener textChangedListener;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (textChangedListener!=null){
            textChangedListener.afterTextChanged(s);
        }

        if (s == null || s.length() == 0) 
            return;      
        StringBuilder sb = new StringBuilder();
        // Spaces are kept only at input indexes 3 and 8; every other space is dropped. When the
        // rebuilt text reaches length 4 or 9, a space is inserted before the last character unless
        // that character is already a space. Tracing "1381234": after "1381" the text becomes "138
        // 1", and it ends as "138 1234".
        for (int i = 0; i < s.length(); i++) {
            // 分隔符只保留在第3位和第8位
            if (i != PHONE_INDEX_3 && i != PHONE_INDEX_8 && s.charAt(i) == SEPARATOR) {
                continue;
            }
            sb.append(s.charAt(i));
            if (sb.length() == PHONE_INDEX_4 || sb.length() == PHONE_INDEX_9) {
                if (sb.charAt(sb.length() - 1) != SEPARATOR) {
                    sb.insert(sb.length() - 1, SEPARATOR);
                }
            }
        }
        // Rewriting only when the text differs is what stops the recursion. On re-entry from
        // setText the text is already formatted, so nothing is set again.
        if (!sb.toString().equals(s.toString())) {
            // By default the cursor goes just after the changed position. If the new text has a
            // space at start, an insertion steps past it and a deletion steps back. Otherwise a
            // one-character deletion steps back. For example, typing the 4th digit into "138"
            // gives start 3 and index 5.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == SEPARATOR) {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            setText(sb.toString());
            // An index past either end puts the cursor at the end of the text.
            if (index>-1&&index<sb.length()) {
                setSelection(index);
            } else{           
                setSelection(sb.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setAfterTextChangedListener(AfterTextChangedListener afterTextChangedListener) {
        this.textChangedListener = afterTextChangedListener;
    }

    /**
     * Called from onTextChanged with the current text. This happens before reformatting, and again
     * for the reformatted text.
     */
    public interface AfterTextChangedListener {
        void afterTextChanged(CharSequence s);
    }
}
