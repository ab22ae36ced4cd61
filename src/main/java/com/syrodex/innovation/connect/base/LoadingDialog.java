/*
 * A Dialog subclass whose protected constructor only passes the given context to Dialog.
 */
package com.syrodex.innovation.connect.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private TextView tvMsg;

    protected LoadingDialog(Context context) {
        super(context);
    }
}
