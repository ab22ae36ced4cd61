/*
 * Shows or hides a clear icon to match an edit field's text: after each change the icon is hidden
 * when the text is null or empty and shown otherwise, while the other two text-watch callbacks do
 * nothing.
 */
package com.syrodex.innovation.connect.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class ClearIconWatcher implements TextWatcher {
    public final ImageView clearIcon;

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || s.length() == 0) {
            this.clearIcon.setVisibility(View.GONE);
        } else {
            this.clearIcon.setVisibility(View.VISIBLE);
        }
    }

    public ClearIconWatcher(ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
