/*
 * Posts a tap-to-open notification for an installed package through one shared instance.
 * showNotification resolves the package's launch intent and the notification service, and returns
 * silently when either is missing. It labels the notification with the app's name, or the package
 * name when that lookup fails. On API 26 and later it first registers the channel the builder
 * needs. The PendingIntent request code and the notification id both come from the package name's
 * hash, so a repeat call with the same id and package replaces the earlier notification.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Posts a notification for an installed ad app when the activation popup could not open it;
 * tapping it opens the app.
 */
public final class PopupNotifier {
    private static final String CHANNEL_ID = "mimo_activate";
    private static final PopupNotifier INSTANCE = new PopupNotifier();

    private PopupNotifier() {
    }

    public static PopupNotifier getInstance() {
        return INSTANCE;
    }

    public void showNotification(Context context, String id, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        // Null when the package is not installed or has no launcher activity; the notification
        // would then have nothing to open.
        Intent launch = pm.getLaunchIntentForPackage(packageName);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (launch == null || manager == null) {
            return;
        }
        // Fallback title, kept when the package lookup throws NameNotFoundException.
        CharSequence label = packageName;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            label = pm.getApplicationLabel(appInfo);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // A notification built against a channel id on API 26+ is not shown unless that
            // channel exists, so it is registered before every build.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.mimo_activate_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_UPDATE_CURRENT makes a reused PendingIntent for the same package carry the fresh
        // launch intent; FLAG_IMMUTABLE is only defined from API 23.
        PendingIntent contentIntent = PendingIntent.getActivity(context, packageName.hashCode(), launch,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        // A notification needs a small icon, so the system default app icon is used when the host
        // app declares none (icon id 0).
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(label)
                .setContentText(context.getString(R.string.mimo_activate_notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The tag falls back to the package name when no id is given, e.g. id null and package "p"
        // posts under tag "p".
        manager.notify(id == null ? packageName : id, packageName.hashCode(), builder.build());
    }
}
