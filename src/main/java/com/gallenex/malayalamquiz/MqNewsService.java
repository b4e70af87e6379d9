/*
 * A started service that runs background checks and posts app notifications. On each start, if a
 * network is up, it runs at most one news check and one app-version check per minute, each on a
 * new thread. The first start on an instance also schedules an hourly alarm whose receiver starts
 * the service again. onCreate publishes the service in the static instance and a main-looper
 * handler, and onDestroy clears both. The static notification methods and reportError work through
 * these statics, so they only work while the service exists.
 */
package com.gallenex.malayalamquiz;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import app.callbacks.NewsMessageToast;
import app.callbacks.NewsStartupTask;
import app.callbacks.VersionCheckTask;

public class MqNewsService extends Service {
    /**
     * Null outside the span between onCreate and onDestroy; reportError checks it before posting.
     */
    public static Handler handler;
    public static int startCount = 0;
    public static long startTime;
    /**
     * Filled from PackageManager in onCreate. If the lookup fails it keeps its previous value,
     * which starts at 0.
     */
    public static int versionCode;
    /**
     * Every static show*Notification method dereferences this field without a check, so those
     * methods must run only while the service is alive.
     */
    public static MqNewsService instance;
    /**
     * This is a per-instance flag, so a newly created service object schedules the alarm again on
     * its first start.
     */
    public boolean alarmStarted = false;
    /**
     * Both stamps use 0 to mean never checked. Otherwise they hold System.currentTimeMillis() from
     * the last check that actually ran.
     */
    public long lastAppUpdateCheck;
    public long lastUpdateCheck = 0;
    /**
     * Written by reportError just before a NewsMessageToast built with this service is posted.
     */
    public String pendingMessage;
    /**
     * Both URLs are resolved once, when the service object is constructed, so the server property
     * must already be set then to have any effect.
     */
    public String versionUrl = serverUrl("http://www.quizupdates.example/apps/malayalam_quiz/version_control/version_code.txt");
    public String updateDetailsUrl = serverUrl("http://www.quizupdates.example/apps/malayalam_quiz/version_control/version_message.txt");

    /**
     * The app's server URLs go through here: with the system property "malayalamquiz.server" set
     * (e.g. "http://127.0.0.1:8080"), it replaces the URL's scheme and host; unset, the URL stays.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("malayalamquiz.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * Each of the three body receivers opens one screen. FLAG_ACTIVITY_NEW_TASK is required
     * because a receiver's context is not an Activity.
     */
    public static class QuizNewsAvailableNotificationBodyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("MqNewsService: ", "QuizNewsAvailableNotificationBodyReceiver.onReceive()");
            Intent intent2 = new Intent(context.getApplicationContext(), LatestQuizNews.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    public static class QuizNewsStoryAvailableNotificationBodyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("MqNewsService: ", "QuizNewsStoryAvailableNotificationBodyReceiver.onReceive()");
            Intent intent2 = new Intent(context.getApplicationContext(), LatestQuizStory.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    public static class AdminMessageAvailableNotificationBodyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("MqNewsService: ", "AdminMessageAvailableNotificationBodyReceiver.onReceive()");
            Intent intent2 = new Intent(context.getApplicationContext(), AdminMessage.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    /**
     * Target of the hourly alarm set in onStartCommand. Each firing delivers a fresh
     * onStartCommand, which reruns the throttled checks.
     */
    public static class Alarm extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("MqNewsService: ", "Alarm.onReceive()");
            context.startService(new Intent(context, MqNewsService.class));
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.e("MqNewsService: ", "onBind()");
        // The service is only ever started: any bindService call reaches this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        instance = this;
        // Bound to the main looper so posted toasts run on the UI thread whichever thread calls
        // reportError.
        handler = new Handler(Looper.getMainLooper());
        // If the package lookup fails, the stack trace is printed and startup continues.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        Log.e("MqNewsService: ", "onDestroy()");
        // With the statics cleared, a later reportError stores its message but posts no toast.
        instance = null;
        handler = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("MqNewsService: ", "onStartCommand()");
        Log.e("MqNewsService: ", "mAlarmStarted == " + this.alarmStarted);
        Log.e("MqNewsService: ", "checkForUpdates()");
        if (isNetworkAvailable()) {
            long j = this.lastUpdateCheck;
            long currentTimeMillis = System.currentTimeMillis();
            boolean updateCheckSkipped = false;
            // 0 means no stamp. A check stamps the time and a start within 60 s of the stamp is
            // skipped. Starts at 0, 30, 70 and 75 s: run, skip, run, skip.
            if (j == 0) {
                this.lastUpdateCheck = currentTimeMillis;
            } else if (currentTimeMillis - this.lastUpdateCheck < 60 * 1000) {
                Log.e("MqNewsService: ", "checkForUpdates().Skipped.For1Min");
                updateCheckSkipped = true;
            } else {
                this.lastUpdateCheck = currentTimeMillis;
            }
            if (!updateCheckSkipped && instance != null) {
                new Thread(new NewsStartupTask(this)).start();
            }
        } else {
            Log.e("MqNewsService: ", "NetworkNotAvailable..! ");
        }
        // The version check keeps its own stamp and queries the network again, so it can run or
        // skip independently of the news check above.
        if (isNetworkAvailable()) {
            long j2 = this.lastAppUpdateCheck;
            long currentTimeMillis2 = System.currentTimeMillis();
            boolean appUpdateCheckSkipped = false;
            if (j2 == 0) {
                this.lastAppUpdateCheck = currentTimeMillis2;
            } else if (currentTimeMillis2 - this.lastAppUpdateCheck < 60 * 1000) {
                appUpdateCheckSkipped = true;
            } else {
                this.lastAppUpdateCheck = currentTimeMillis2;
            }
            if (!appUpdateCheckSkipped) {
                Log.e("MqNewsService: ", "checkForNewAppCoreUpdate()");
                if (instance != null) {
                    new Thread(new VersionCheckTask(this)).start();
                }
            }
        }
        // The first start schedules the Alarm, which starts the service again every hour.
        if (!this.alarmStarted) {
            // Registering again with the same broadcast Intent and request code 0 yields a
            // matching PendingIntent, which AlarmManager treats as the same alarm and replaces, so
            // a recreated service does not stack alarms. The first firing comes about an hour
            // later and is inexact.
            this.alarmStarted = true;
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, PendingIntent.getBroadcast(this, 0, new Intent(this, Alarm.class), 0));
        }
        // If the process is killed, the system does not restart the service by itself; the next
        // alarm firing starts it.
        return START_NOT_STICKY;
    }

    /**
     * mqNewsService must be non-null. When the handler is null the message is kept but no toast is
     * shown.
     */
    public static void reportError(MqNewsService mqNewsService, String str) {
        mqNewsService.pendingMessage = str;
        Handler handler = MqNewsService.handler;
        if (handler != null) {
            handler.post(new NewsMessageToast(mqNewsService));
        }
    }

    /**
     * Both the compact and expanded views share one update-button broadcast. The notification id
     * is fixed, so a later call replaces the shown notification instead of adding another.
     */
    public static void showUpdateNotification() {
        Notification notification;
        Log.e("MqNewsService: ", "showUpdateNotification()");
        RemoteViews remoteViews = new RemoteViews(instance.getPackageName(), R.layout.update_available_notification);
        RemoteViews remoteViews2 = new RemoteViews(instance.getPackageName(), R.layout.update_available_big_notification);
        Intent intent = new Intent("com.gallenex.malayalamquiz.homeactivity.notification.update.button");
        PendingIntent broadcast = PendingIntent.getBroadcast(instance.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.update_available_notification_bt_update, broadcast);
        remoteViews2.setOnClickPendingIntent(R.id.update_available_notification_bt_update, broadcast);
        // The expanded view shows whatever UpdateDetailsActivity.updateDetails holds at the moment
        // this runs.
        remoteViews2.setTextViewText(R.id.update_available_notification_tv_details, UpdateDetailsActivity.updateDetails);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating an existing channel id again does not reset the user's settings for that
            // channel.
            NotificationChannel notificationChannel = new NotificationChannel("app_updates_notification", "App Updates", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notification related to latest app updates and bug fixes.");
            notificationChannel.setShowBadge(true);
            instance.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            // On API 26 and later, a tap on the body opens UpdateDetailsActivity in a fresh task.
            // Older releases instead broadcast the homeactivity notification action set below.
            Intent intent2 = new Intent(instance, UpdateDetailsActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activity = PendingIntent.getActivity(instance, 0, intent2, 0);
            Notification.Builder builder = new Notification.Builder(instance.getApplicationContext(), "app_updates_notification").setContentIntent(activity).setSmallIcon(R.drawable.ic_notification).setCustomBigContentView(remoteViews2).setCustomContentView(remoteViews);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            notification = builder.build();
        } else {
            // The pre-26 path fills the Notification fields directly. FLAG_AUTO_CANCEL removes the
            // notification after a tap, as setAutoCancel does above.
            Notification legacyNotification = new Notification();
            legacyNotification.icon = R.drawable.ic_notification;
            legacyNotification.tickerText = instance.getString(R.string.app_name) + " New update available";
            legacyNotification.contentView = remoteViews;
            legacyNotification.bigContentView = remoteViews2;
            legacyNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            Intent intent2 = new Intent("com.gallenex.malayalamquiz.homeactivity.notification");
            legacyNotification.contentIntent = PendingIntent.getBroadcast(instance.getApplicationContext(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            notification = legacyNotification;
        }
        ((NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE)).notify(77550911, notification);
    }

    /**
     * Follows the same pattern as showUpdateNotification but has only a compact view and its own
     * fixed id. A body tap opens AdminMessage on API 26 and later, and broadcasts the admin
     * message action before that.
     */
    public static void showAdminMessageNotification() {
        Notification notification;
        Log.e("MqNewsService: ", "showAdminMessageNotification()");
        RemoteViews remoteViews = new RemoteViews(instance.getPackageName(), R.layout.admin_message_notification);
        if (Build.VERSION.SDK_INT >= 26) {
            Log.e("MqNewsService: ", "showAdminMessageNotification()");
            NotificationChannel notificationChannel = new NotificationChannel("admin_message_notification", "Admin Messages", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notifications related to important messages from the administrator of the Malayalam Quiz");
            instance.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            Intent intent = new Intent(instance, AdminMessage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activity = PendingIntent.getActivity(instance, 0, intent, 0);
            Notification.Builder builder = new Notification.Builder(instance.getApplicationContext(), "admin_message_notification").setContentIntent(activity).setSmallIcon(R.drawable.ic_notification).setCustomContentView(remoteViews);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            notification = builder.build();
        } else {
            notification = new Notification();
            notification.icon = R.drawable.ic_notification;
            notification.tickerText = " Admin Message..";
            notification.contentView = remoteViews;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            Intent intent2 = new Intent("com.gallenex.malayalamquiz.quiz.admin.message.notification");
            notification.contentIntent = PendingIntent.getBroadcast(instance.getApplicationContext(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        ((NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE)).notify(5967681, notification);
    }

    /**
     * Quiz news (7444111) and quiz story (73330100) notifications: a tap broadcasts to the
     * receiver that opens the screen.
     */
    public static void showContentNotification(int id, Class<?> receiver, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // News and story notifications share the quiz_news_notification channel.
            instance.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("quiz_news_notification", "Quiz News", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(instance.getApplicationContext(), "quiz_news_notification");
        } else {
            builder = new Notification.Builder(instance.getApplicationContext());
        }
        // The id doubles as the request code, and the Intent names the receiver class, so the news
        // and story PendingIntents stay distinct. FLAG_UPDATE_CURRENT refreshes an existing one.
        PendingIntent broadcast = PendingIntent.getBroadcast(instance.getApplicationContext(), id, new Intent(instance, receiver), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(instance.getString(R.string.app_name)).setContentText(text).setContentIntent(broadcast).setAutoCancel(true);
        ((NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
