// Stand-in for Geetest OneLogin (com.geetest.android:onelogin, not served): com.geetest.onelogin.OneLoginHelper.
// Carrier one-tap sign-in needs a SIM with mobile data, which this host lacks: every token request
// reports it unavailable, so the app falls back to its password and SMS-code login.
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/** One-tap sign-in with the phone number of the SIM card. */
public final class OneLoginHelper {

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper register(String appId) {
        return this;
    }

    /** Answers (on the main thread) that one-tap sign-in is not available. */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-20202");
            result.put("msg", "one-tap sign-in needs mobile data");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    /** Closes the sign-in page; none is ever shown here. */
    public void dismissAuthActivity() {
    }
}
