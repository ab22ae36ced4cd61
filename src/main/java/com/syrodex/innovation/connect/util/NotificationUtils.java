/*
 * Builds and posts notifications through NotificationCompat, and on Android 8.0 and later
 * registers the notification channel first. ChannelConfig wraps a channel that exists only on
 * those versions. buildNotification registers the channel, sets its id on the builder, and then
 * lets the callback fill in the rest before building. notify posts the result under a tag and an
 * id, and notifyDefault uses the channel named after the package.
 */
package com.syrodex.innovation.connect.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {
    /**
     * 通道配置
     */
    public static class ChannelConfig {
        public NotificationChannel channel;
        /**
         * Created when ChannelConfig is first used, so ApplicationHolder must already hold the
         * application. The package name serves as both the channel id and its name.
         */
        public static final ChannelConfig DEFAULT = new ChannelConfig(   //默认渠道
                ApplicationHolder.getApplication().getPackageName(),
                ApplicationHolder.getApplication().getPackageName(),
                NotificationManager.IMPORTANCE_DEFAULT);

        /**
         * 通道配置
         *
         * @param id          渠道 id
         * @param description 渠道名称
         * @param importance  重要程度
         */
        public ChannelConfig(String id, CharSequence description, int importance) {
            // Below API 26 channel stays null, but it is never read there, because every use sits
            // behind the same version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.channel = new NotificationChannel(id, description, importance);
            }
        }

        //取渠道体
        public static NotificationChannel channelOf(ChannelConfig config) {
            return config.channel;
        }

        public NotificationChannel getChannel() {
            return channel;
        }
    }


    public static Notification buildNotification(ChannelConfig channelConfig, ApplicationHolder.Callback<NotificationCompat.Builder> callback) {
        NotificationManager notificationManager = (NotificationManager)
                ApplicationHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channelConfig.getChannel());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ApplicationHolder.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ChannelConfig.channelOf(channelConfig).getId());
        }
        if (callback != null) {
            // Runs after the channel id is set, so the callback can override it. A null callback
            // builds a notification with only the channel set.
            callback.accept( builder);
        }
        return builder.build();
    }

    public static boolean areNotificationsEnabled2() {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(ApplicationHolder.getApplication());
        return managerCompat.areNotificationsEnabled();
    }

    public static void notifyDefault(int id, ApplicationHolder.Callback<NotificationCompat.Builder> callback) {
        // With a null tag the notification is keyed by id alone, so posting again with the same id
        // replaces it.
        notify(null, id, ChannelConfig.DEFAULT, callback);
    }
    public static void notify(String tag, int id, ChannelConfig channelConfig, ApplicationHolder.Callback<NotificationCompat.Builder> callback) {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(ApplicationHolder.getApplication());
        managerCompat.notify(tag, id, buildNotification(channelConfig, callback));
    }

}
