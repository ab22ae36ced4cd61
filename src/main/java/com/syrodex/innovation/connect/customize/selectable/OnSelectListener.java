package com.syrodex.innovation.connect.customize.selectable;

import android.text.Editable;

/**
 * Told by SelectableTextHelper4 about the selection in its text view and what the user chose to do
 * with it.
 */
public interface OnSelectListener {
    void onTextSelected(CharSequence content);

    void afterTextChanged(Editable s);

    void shareText(String text);

    void addToDo(CharSequence text);

    /** The y of a touch on the text view. */
    void onTouchY(float y);
}
