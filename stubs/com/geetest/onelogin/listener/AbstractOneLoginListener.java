// Stand-in for Geetest OneLogin (com.geetest.android:onelogin, not served): com.geetest.onelogin.listener.AbstractOneLoginListener.
package com.geetest.onelogin.listener;

import android.app.Activity;

import org.json.JSONObject;

/** Callbacks of a one-tap sign-in request. */
public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onSwitchButtonClick() {
    }
}
