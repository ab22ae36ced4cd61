// Stand-in for Umeng analytics (com.umeng.umsdk:common, not usable here): com.umeng.analytics.MobclickAgent.
// Analytics are not sent anywhere; events are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Records usage events and page views. */
public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "profile sign off");
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
