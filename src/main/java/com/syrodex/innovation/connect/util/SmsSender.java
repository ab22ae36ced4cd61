/*
 * Sends text messages through the default SmsManager and listens for their send and delivery
 * status broadcasts. getInstance creates one shared sender with double-checked locking. Its
 * constructor registers two SMSReceiver instances, one for sendAction and one for deliveredAction;
 * unregisterReceivers undoes this and registerReceivers can repeat it. sendSms puts the connection
 * id and the send id on both status intents, so each status broadcast carries them.
 */
package com.syrodex.innovation.connect.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class SmsSender {
    /**
     * The context passed on the first getInstance call is the one kept; contexts passed on later
     * calls are ignored.
     */
    public static SmsSender instance;
    public static String sendAction = "SMS_SEND_ACTIOIN";
    public static String deliveredAction = "SMS_DELIVERED_ACTION";

    /**
     * Keeps receivers from being registered twice or unregistered when they are not registered.
     */
    public boolean registered = false;

    public Context context;

    public static SmsSender getInstance(Context context) {
        if (instance == null) {
            synchronized (SmsSender.class) {
                if (instance == null) {
                    instance = new SmsSender(context);
                }
            }
        }
        return instance;
    }

    public SMSReceiver sentReceiver = null;
    public SMSReceiver deliveredReceiver = null;

    public SmsSender(Context context) {
        this.context = context;
        registerReceivers();
    }

    public void registerReceivers() {
        if (!registered) {
            IntentFilter sendFilter = new IntentFilter(sendAction);
            sentReceiver = new SMSReceiver();
            context.registerReceiver(sentReceiver, sendFilter);
            IntentFilter deliveredFilter = new IntentFilter(deliveredAction);
            deliveredReceiver = new SMSReceiver();
            context.registerReceiver(deliveredReceiver, deliveredFilter);
            registered = true;
        }
    }

    public void sendSms(String phoneNumber, String content, long connectionLocalId, String sendLocalIdStr, int requestCode) {
        ArrayList<PendingIntent> sentPendingIntentList = new ArrayList<>();
        ArrayList<PendingIntent> deliverPendingIntentList = new ArrayList<>();
        SmsManager smsManager = SmsManager.getDefault();
        try {
            //发送短信
            Intent sentIntent = new Intent(sendAction);
            Intent deliverIntent = new Intent(deliveredAction);
            sentIntent.putExtra("connectionLocalId", connectionLocalId);
            deliverIntent.putExtra("connectionLocalId", connectionLocalId);
            sentIntent.putExtra("sendLocalIdStr", sendLocalIdStr);
            deliverIntent.putExtra("sendLocalIdStr", sendLocalIdStr);
            // The two PendingIntents share requestCode but differ in action, so they stay
            // distinct. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
            // the same action and requestCode. Reusing a requestCode for another message therefore
            // overwrites the ids carried by the earlier one.
            PendingIntent sentPending = PendingIntent.getBroadcast(context, requestCode, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent deliverPending = PendingIntent.getBroadcast(context, requestCode, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //把长的短信分成小段
            ArrayList<String> contents = smsManager.divideMessage(content);
            // The same pair of PendingIntents is used for every part, so each part of a long
            // message fires its own status broadcast, all carrying identical ids.
            for (int i = 0; i < contents.size(); i++) {
                sentPendingIntentList.add(i, sentPending);
                deliverPendingIntentList.add(i, deliverPending);
            }
            smsManager.sendMultipartTextMessage(phoneNumber, null, contents, sentPendingIntentList, deliverPendingIntentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceivers() {
        if (this.sentReceiver != null && registered) {
            context.unregisterReceiver(this.sentReceiver);
        }
        if (this.deliveredReceiver != null && registered) {
            context.unregisterReceiver(this.deliveredReceiver);
        }
        registered = false;
    }

}
