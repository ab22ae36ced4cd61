/*
 * Records the simple class name of each bottom popup in the default MMKV store under
 * "simpleClassName_popup" when it is created, so the most recently created one wins.
 */
package com.syrodex.innovation.connect.popup.base;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mmkv.MMKV;

public class BaseBottomPopupView extends BottomPopupView {
    public BaseBottomPopupView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called after super.onCreate(), so the layout is ready. getClass() gives the runtime
        // subclass, so an AddCityPopupView stores "AddCityPopupView" and not this base name.
        MMKV.defaultMMKV().encode("simpleClassName_popup", getClass().getSimpleName());
    }
}
