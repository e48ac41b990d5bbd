/*
 * Turns each incoming push message into a system notification. onMessageReceived copies the title
 * and message strings out of the data payload into instance fields. showOnlyNotification then
 * builds and posts the notification from those fields, with a content intent that opens
 * MainActivity. The NotificationManager is cached in a static field shared across instances, and
 * on Android O and later a high-importance channel is created on first use. isAppIsInBackground
 * checks whether a foreground process lists this app's package, and its result is only logged.
 */
package com.example.nitrobrowse.helper;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.nitrobrowse.MainActivity;
import com.example.nitrobrowse.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Every notification is posted under this one ID, so a new message replaces the one already
     * shown instead of stacking.
     */
    private static final int MY_NOTIFICATION_ID = 1;
    /**
     * Static so it is fetched once and reused by later service instances; showOnlyNotification
     * fills it when it is still null.
     */
    public static NotificationManager notificationManager;
    private NotificationChannel mChannel;
    private NotificationCompat.Builder builder;
    private String title, message;
    public String action;
    public static final String PRIMARY_CHANNEL = "default";
    public RemoteMessage remoteMessage;
    Notification myNotification;


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {

        this.remoteMessage = remoteMessage;
        Log.e("notification data", remoteMessage.getData().toString());

            // Taken from the data map only; if a key is absent the field becomes null and null is
            // what the builder receives.
            this.title = remoteMessage.getData().get("title");
            this.message = remoteMessage.getData().get("message");

        // The background check affects nothing but this log line; the notification is shown either
        // way.
        Log.e("app is background",String.valueOf(isAppIsInBackground(this)));
        // Tapping the notification opens MainActivity.
        showOnlyNotification(getPendingIntent(new Intent(this, MainActivity.class)));


    }

    /**
     * Builds a new-task intent for MainActivity and also starts that activity right away, before
     * returning the intent.
     */
    public Intent getBackIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        return intent;
    }

    public PendingIntent getPendingIntent(Intent intent)
    {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call resolve to the same
        // PendingIntent, whose extras are replaced by those of the latest intent.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void showOnlyNotification (final PendingIntent intent)
    {
        if( MyFirebaseMessagingService.notificationManager == null)
        {
            MyFirebaseMessagingService.notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {

            // Looks up and assigns the channel in one step; it is built and registered only when
            // the lookup returns null, so its settings are fixed at first creation.
            if ( (this.mChannel = MyFirebaseMessagingService.notificationManager.getNotificationChannel("my_package_channel_1"))== null )
            {
                this.mChannel = new NotificationChannel("my_package_channel_1","my_package_channel",NotificationManager.IMPORTANCE_HIGH);
                // The description comes from whichever message creates the channel and is not
                // refreshed for later messages.
                this.mChannel.setDescription(message);

                this.mChannel.enableVibration(true);
                this.mChannel.setLightColor(Color.GREEN);
                this.mChannel.setVibrationPattern( new long[]{100l,200l,300l,400l,500l,400l,300l,200l,400l});

                MyFirebaseMessagingService.notificationManager.createNotificationChannel(mChannel);
            }

            builder =  new NotificationCompat.Builder(this, "my_package_channel_1");

            builder.setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setTicker(title)
                    .setVibrate(new long[]{100l,200l,300l,400l,500l,400l,300l,200l,400l});
        }
        else
        {

            // Before O there are no channels, so importance is set on the notification itself
            // through setPriority below.
            this.builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setTicker(title)
                    .setVibrate(new long[]{100l,200l,300l,400l,500l,400l,300l,200l,400l})
                    .setPriority(Notification.PRIORITY_HIGH);

        }

        MyFirebaseMessagingService.notificationManager.notify(MY_NOTIFICATION_ID,builder.build());
    }


    private boolean isAppIsInBackground(Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Starts as true and is cleared only on a match, so when no foreground process lists this
        // package the app counts as background.
        boolean isInBackground = true;

        // From Lollipop on, running processes are scanned. Older versions instead compare the
        // package of the top activity in the most recent task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
        {
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses())
            {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    for (String process : appProcess.pkgList)
                    {
                        if (process.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }


        } else if (am.getRunningTasks(1).get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            isInBackground = false;
        }

        return isInBackground;
    }
}
