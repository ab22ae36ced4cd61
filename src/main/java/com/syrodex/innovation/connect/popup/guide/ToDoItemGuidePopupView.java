/*
 * Shows an attach-style popup from the XPopup library, whose content comes from the layout
 * returned by `getImplLayoutId`; `onCreate` wires the view with id `close` to dismiss it, and the
 * constructor's context is kept and exposed through `getContext1`.
 */
package com.syrodex.innovation.connect.popup.guide;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.syrodex.innovation.connect.R;

public final class ToDoItemGuidePopupView extends AttachPopupView {
    public final Context context1;

    public ToDoItemGuidePopupView(Context context) {
        super(context);
        this.context1 = context;
    }

    public final Context getContext1() {
        return this.context1;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493326;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // `findViewById` searches the inflated popup, so the layout must contain a view with id
        // `close`, or this call fails with a NullPointerException.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ToDoItemGuidePopupView.onCreate$lambda$0(ToDoItemGuidePopupView.this, view);
            }
        });
    }

    public static final void onCreate$lambda$0(ToDoItemGuidePopupView toDoItemGuidePopupView, View view) {
        toDoItemGuidePopupView.dismiss();
    }
}
