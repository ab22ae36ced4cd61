/*
 * Reports the outcome of outgoing SMS broadcasts, both sent and delivered, by posting a status
 * message to the LiveEventBus channel named by the intent's sendLocalIdStr extra, so code
 * observing that channel learns the result for a connection id.
 */
package com.syrodex.innovation.connect.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.elvishew.xlog.XLog;

public class SMSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SmsSender.sendAction)) {
            // Any exception raised while posting or logging in this branch is swallowed, so a bad
            // extra never escapes onReceive.
            try {
                // The message posted is the connection id followed by "§T" on success or "§F" on failure
                if (getResultCode() == Activity.RESULT_OK) {
                    // A missing connectionLocalId extra falls back to 0, giving "0§T".
                    LiveEventBus.get(intent.getStringExtra("sendLocalIdStr")).post(intent.getLongExtra("connectionLocalId", 0L) + "\u00a7T");
                } else {
                    LiveEventBus.get(intent.getStringExtra("sendLocalIdStr")).post(intent.getLongExtra("connectionLocalId", 0L) + "\u00a7F");
                }
                XLog.tag("SMSReceiver").v(intent.getLongExtra("connectionLocalId", 0L) + "————connectionLocalId");
                XLog.tag("SMSReceiver").v(intent.getStringExtra("sendLocalIdStr") + "————sendLocalIdStr");
                XLog.tag("SMSReceiver").v(getResultCode() + "————getResultCode");
            } catch (Exception e) {

            }
        } else if (intent.getAction().equals(SmsSender.deliveredAction)) {
            XLog.tag("SMSReceiver").v(intent.getLongExtra("connectionLocalId", 0L) + "--SMS_DELIVERED_ACTION");
            // Only RESULT_OK posts here; code 1 is just logged, and any other code does nothing.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    XLog.tag("SMSReceiver").v("短信已送达");
                    // Posts the same "§T" text as the sent branch, so listeners cannot tell sent
                    // from delivered by content.
                    LiveEventBus.get(intent.getStringExtra("sendLocalIdStr")).post(intent.getLongExtra("connectionLocalId", 0L) + "\u00a7T");
                    break;
                case 1:
                    XLog.tag("SMSReceiver").v("短信未送达");
                    break;
            }
        }
    }
}
