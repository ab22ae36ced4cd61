/*
 * Reacts to a notification-click broadcast by opening MainActivity in a new task, but only when
 * the "notification_receiver" string extra parses to a JSON object that contains an "extra" key.
 */
package com.syrodex.innovation.connect.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.MainActivity;

public final class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String receiverExtra = intent.getStringExtra("notification_receiver");
            if (receiverExtra != null) {
                // If the string is not a JSON object, parsing fails and nothing is opened.
                JsonObject receiverJson;
                try {
                    receiverJson = JsonParser.parseString(receiverExtra).getAsJsonObject();
                } catch (JsonParseException | IllegalStateException e) {
                    return;
                }
                // Only the presence of "extra" is checked. Its value is never read, so
                // MainActivity gets no extras, and objects without the key are ignored.
                if (receiverJson.has("extra")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context == null) {
                        return;
                    }

                    context.startActivity(mainIntent);
                }
            }
        }

    }
}
