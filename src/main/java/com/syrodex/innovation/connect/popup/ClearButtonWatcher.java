/*
 * Shows an image button only while the watched text is non-empty, and hides it with GONE
 * otherwise. Only afterTextChanged does any work.
 */
package com.syrodex.innovation.connect.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class ClearButtonWatcher implements TextWatcher {
   public final ImageView clearButton;

   public void afterTextChanged(Editable editable) {
      int length;
      // A null Editable is treated as length 0, so the button is hidden in that case.
      if (editable == null) {
         length = 0;
      } else {
         length = editable.length();
      }

      // Hide the clear button while the text is empty
      int visibility = View.GONE;
      // GONE, rather than INVISIBLE, also frees the button's layout space while the text is empty.
      if (length != 0) {
         visibility = View.VISIBLE;
      }

      this.clearButton.setVisibility(visibility);
   }

   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public ClearButtonWatcher(ImageView clearButton) {
      this.clearButton = clearButton;
   }

   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
