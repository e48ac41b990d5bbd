/*
 * Drives the messaging service by hand, without a server, and prints each notification's id,
 * channel, title and text after every push so the result can be read by eye. Nothing is asserted,
 * so the run fails only if an exception is thrown.
 */
package com.example.nitrobrowse;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.example.nitrobrowse.helper.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app on Robolectric, which stands in for Android here, and stands in for Firebase
 * Cloud Messaging's delivery: each push in -Dpush ("key=value&key=value", pushes split by ";")
 * goes to the service's onMessageReceived, and the notifications then showing are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        // Sends android.util.Log output to standard out, so the app's log lines appear among the
        // printed notifications.
        ShadowLog.stream = System.out;
        // Takes MainActivity through its launch lifecycle before any push, as if the app had been
        // opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The service comes from create(), so its onCreate has run before onMessageReceived is
        // called directly.
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // With no -Dpush there is one push with a title and a message;
        // "-Dpush=title=A&message=B;message=C" gives two pushes, and the second has no title.
        for (String push : System.getProperty("push", "title=Hello&message=World").split(";")) {
            Bundle data = new Bundle();
            for (String pair : push.split("&")) {
                // The limit of 2 keeps any later "=" inside the value, so "a=b=c" gives key a and
                // value "b=c". A pair with no "=" is stored with an empty value.
                String[] keyValue = pair.split("=", 2);
                data.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            service.onMessageReceived(new RemoteMessage(data));
            System.out.println("Notifications after push " + push + ":");
            // Lists every notification still posted, so a notification from an earlier push stays
            // in the printout unless a later one replaced it.
            for (StatusBarNotification shown : MyFirebaseMessagingService.notificationManager.getActiveNotifications()) {
                Notification n = shown.getNotification();
                System.out.println("  id=" + shown.getId() + " channel=" + n.getChannelId()
                        + " title=" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " text=" + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }
}
