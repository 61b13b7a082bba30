package com.brirebex.smarthome.base.util2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

/**
 * 显示通知 <br/>
 * 使用方法: <br/>
 * <p>
 * <pre>
 * //case no.1: 统一管理Notification ID
 *
 * public static final int NOTIFICATION_ID_ALARM_REMIND = 2;
 *
 * NotificationUtils.showNotification(
 *         NOTIFICATION_ID_ALARM_REMIND,
 *         getActivity(),
 *         "title",
 *         "message",
 *         true,
 *         notifyIntent
 * );
 * </pre>
 * <pre>
 * //case no.2: 使用 {@link android.view.View#getId()} 作为 Notification ID
 *
 *NotificationUtils.showNotification(
 *        v.getId(),
 *        getActivity(),
 *        "title",
 *        "message",
 *        true,
 *        notifyIntent
 *);
 * </pre>
 * </p>
 */
public class NotificationUtils {

    /**
     * 显示通知，重复调用该方法时，如果notificationID一样，新的Notification会刷新旧的Notification，否则将显示一个新的Notification
     *
     * @param notificationID 请参阅 {@link #showNotification(int, Context, String, String, boolean, PendingIntent, Action1)}
     */
    public static void showNotification(
            int notificationID,
            Context context,
            String title,
            String message,
            boolean autoCancel,
            PendingIntent notifyIntent) {
        // Delegates with no extra builder callback.
        showNotification(notificationID, context, title, message, autoCancel, notifyIntent, null);
    }

    /**
     * 显示通知，重复调用该方法时，如果notificationID一样，新的Notification会刷新旧的Notification，否则将显示一个新的Notification
     *
     * @param notificationID    用于区分通知
     * @param context           通知显示的Context
     * @param title             通知标题
     * @param message           通知内容，同时表示通知描述
     * @param autoCancel        点击通知后，通知是否自动取消（自动取消后，该notificationID将失效）
     * @param notifyIntent      通知中包含的Intent，点击通知时，系统根据此Intent恢复你指定的Activity
     * @param notificationAdded 当Notification被创建以后，该方法被调用。可用于为Notification设置更多属性
     */
    public static void showNotification(
            int notificationID,
            Context context,
            String title,
            String message,
            boolean autoCancel,
            PendingIntent notifyIntent,
            Action1<android.support.v4.app.NotificationCompat.Builder> notificationAdded) {

        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context);

        //setContentTitle设置通知标题,默认为app名称
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        builder
                .setSmallIcon(R.mipmap.ic_launcher)//setSmallIcon附加的icon
                .setContentText(message)//setContentText设置通知具体描述内容
                .setTicker(message)//setTicker下拉通知栏时在通知栏上方显示的小字
                .setAutoCancel(autoCancel);
        //setAutoCancel当用户点击通知后,系统自动将通知清除(需要在setContentIntent里面设置PendingIntent才会有效)

        if (notifyIntent != null) {
            builder.setContentIntent(notifyIntent);
        } else {
            // With no caller intent, an empty Intent wrapped with request code 0 is attached,
            // because auto-cancel only works once a content intent is set. FLAG_UPDATE_CURRENT
            // reuses the matching PendingIntent across calls.
            PendingIntent dummyPendingIntent =
                    PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(dummyPendingIntent);
        }

        // The callback runs after the defaults above, so anything it sets overrides them. It runs
        // before the build, so its changes appear in the posted notification.
        if (notificationAdded != null) {
            notificationAdded.call(builder);
        }

        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an ID that is already showing replaces that notification in place rather
        // than adding a second one.
        notificationManager.notify(notificationID, notification);
    }

    /**
     * 取消Notification
     *
     * @param notificationID 请参阅 {@link NotificationUtils#showNotification(int, Context, String, String, boolean, PendingIntent, Action1)}
     */
    public static void cancelNotification(Context context, int notificationID) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an ID that is not currently showing has no effect.
        notificationManager.cancel(notificationID);
    }
}
