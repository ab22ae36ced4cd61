/*
 * Full-screen counterpart of the bottom popup base. It writes the runtime simple class name to the
 * same "simpleClassName_popup" key of the default MMKV store, overwriting any earlier value.
 */
package com.syrodex.innovation.connect.popup.base;

import android.content.Context;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.tencent.mmkv.MMKV;

public class BaseFullScreenPopupView extends FullScreenPopupView {
    public BaseFullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shares its key with the bottom base class, so the value always names whichever popup of
        // either kind ran onCreate last.
        MMKV.defaultMMKV().encode("simpleClassName_popup", getClass().getSimpleName());
    }
}
