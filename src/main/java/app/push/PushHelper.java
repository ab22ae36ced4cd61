package app.push;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Registers the device with the push service once the user has agreed to the privacy terms; the
 * device token is kept in MMKV "device_token" (sent with login and awaken) and "device_token_update"
 * tells the main screen to send it.
 */
public final class PushHelper {

    private PushHelper() {
    }

    public static void init(Context context) {
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MMKV.defaultMMKV().encode("device_token", deviceToken);
                LiveEventBus.get("device_token_update", Boolean.class).post(true);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Without a token the app runs on; push messages just do not arrive.
            }
        });
    }
}
