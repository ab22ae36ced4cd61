/*
 * TextWatcher that shows an ImageView while the watched text has content and removes it from
 * layout while the text is empty; AddNewModelPopupView uses it to drive the clear icon of its name
 * box.
 */
package com.syrodex.innovation.connect.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

// Hides the image while the watched text is empty.
public final class ImageVisibilityWatcher implements TextWatcher {
    public final ImageView imageView;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public ImageVisibilityWatcher(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty is true for null or zero-length text, and GONE takes the image out of
        // the layout rather than only hiding it.
        if (TextUtils.isEmpty(editable)) {
            this.imageView.setVisibility(View.GONE);
        } else {
            this.imageView.setVisibility(View.VISIBLE);
        }
    }
}
