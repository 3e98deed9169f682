/*
 * Creates a quiet, high-importance notification channel and builds a notification with a custom
 * view, sharing one context through a lazily made singleton. On Android 8 and later a notification
 * is tied to a channel by id, so createChannel should run with the same id before a notification
 * from createForeNotification is shown. On older versions createChannel does nothing.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelnelix.ventures.config.TMConstant;

/**
 * @Description:通知帮助类
 */
public class NotifyHelper {

    private static NotifyHelper instance;

    private final Context mContext;

    /**
     * Lazy creation without locking; the first caller's context is kept for later calls.
     */
    public static NotifyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyHelper(context);
        }
        return instance;
    }

    private NotifyHelper(Context context) {
        mContext = context;
    }

    //通知渠道
    public void createChannel(String channelId, CharSequence channelName, String description) {
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //通知重要程度：高
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, importance);
            // No sound, no lights and no badge keep the channel quiet even though its importance
            // is high.
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setDescription(description);
            //创建通知渠道
            mContext.getSystemService(NotificationManager.class)
                    .createNotificationChannel(notificationChannel);
        }
    }

    //创建前台通知
    public Notification createForeNotification(String channelId, RemoteViews views) {
        // Empty sound and no defaults keep the notification silent on versions before 8, where
        // channel settings do not apply; auto-cancel removes it when tapped.
        return new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(TMConstant.logo)
                .setContent(views)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(Uri.EMPTY)
                .setDefaults(0)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
    }
}
