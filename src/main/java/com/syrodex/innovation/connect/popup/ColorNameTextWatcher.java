/*
 * Text watcher that copies a row's edited colour name into the popup view model's colour map,
 * under the colour string it was built with; only afterTextChanged acts.
 */
package com.syrodex.innovation.connect.popup;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class ColorNameTextWatcher implements TextWatcher {
    public final CreateEventColorNamePopupView popupView;
    public final String colorKey;

    public ColorNameTextWatcher(CreateEventColorNamePopupView popupView, String colorKey) {
        this.popupView = popupView;
        this.colorKey = colorKey;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    public void afterTextChanged(Editable s) {
        // A null Editable is handled as an empty string; the text passes through StringsKt.trim
        // before it is stored.
        popupView.getVm().getColorMap().put(this.colorKey, StringsKt.trim(s != null ? s.toString() : "").toString());
    }
}
