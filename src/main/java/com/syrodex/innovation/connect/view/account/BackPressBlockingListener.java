package com.syrodex.innovation.connect.view.account;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Used by GestureUnlockActivity, whose own onBackPressed is also empty.
 */
public final class BackPressBlockingListener extends SimpleCallback {

    // Consumes the back press so the popup cannot be dismissed with it.
    @Override
    public boolean onBackPressed(BasePopupView basePopupView) {
        return true;
    }

}
