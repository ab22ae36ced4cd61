/*
 * Wraps the system clipboard service, reached through ApplicationHolder's context. copyText writes
 * plain text labelled with the package name, getText reads the first item as text, and the
 * listener methods add or remove change callbacks. Each call looks up the ClipboardManager afresh,
 * so nothing is kept here.
 */
package com.syrodex.innovation.connect.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) ApplicationHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(ApplicationHolder.getContext().getPackageName(), text));
    }

    public static void addChangedListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager manager = (ClipboardManager) ApplicationHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(listener);
    }

    public static CharSequence getText() {
        CharSequence text;
        ClipboardManager manager = (ClipboardManager) ApplicationHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getText never returns null. It returns an empty string when there is no clip, the clip
        // has no items, or the first item cannot be coerced to text. coerceToText also turns URI
        // or intent items into text.
        ClipData clip = manager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            text = clip.getItemAt(0).coerceToText(ApplicationHolder.getContext());
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    public static void removeChangedListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager manager = (ClipboardManager) ApplicationHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.removePrimaryClipChangedListener(listener);
    }
}
