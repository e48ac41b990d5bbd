/*
 * Checks, on Robolectric, the messaging service that the manifest registers: a data message
 * becomes one notification, a second message replaces it, a missing title still posts, and the
 * helper intents open MainActivity. It also checks that the launcher opens MainActivity. Each test
 * gets a new service from the @Before step. Notifications are read back through the service
 * class's static notificationManager.
 */
package com.example.nitrobrowse.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.example.nitrobrowse.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void createServiceThatTheManifestRegisters() throws Exception {
        // Finding the service by the messaging action, not by class, checks that the manifest
        // declares exactly one such service for this package. asSubclass throws if the declared
        // class is not MyFirebaseMessagingService or a subclass of it.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        service = Robolectric.buildService(
                Class.forName(found.get(0).serviceInfo.name).asSubclass(MyFirebaseMessagingService.class)).create().get();
    }

    /**
     * Takes keys and values in alternating order; an odd count throws
     * ArrayIndexOutOfBoundsException at i + 1. Returns every active notification after the message
     * is handled.
     */
    private StatusBarNotification[] push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(data));
        return MyFirebaseMessagingService.notificationManager.getActiveNotifications();
    }

    private static String extra(StatusBarNotification shown, String key) {
        // Using null as the fallback keeps an absent extra as null, not the text "null", so a
        // missing title can be asserted as null.
        return Objects.toString(shown.getNotification().extras.getCharSequence(key), null);
    }

    @Test
    public void dataMessageBecomesNotificationOneOnTheChannel() {
        StatusBarNotification[] shown = push("title", "Hello", "message", "World");

        assertEquals(1, shown.length);
        assertEquals(1, shown[0].getId());
        assertEquals("my_package_channel_1", shown[0].getNotification().getChannelId());
        assertEquals("Hello", extra(shown[0], Notification.EXTRA_TITLE));
        assertEquals("World", extra(shown[0], Notification.EXTRA_TEXT));
        // Robolectric's shadow keeps the Intent that the PendingIntent was built from, so the
        // activity it opens can be checked.
        assertEquals(MainActivity.class.getName(), shadowOf(shown[0].getNotification().contentIntent)
                .getSavedIntent().getComponent().getClassName());
        // The channel's description is expected to hold the message text of the push.
        assertEquals("World", MyFirebaseMessagingService.notificationManager
                .getNotificationChannel("my_package_channel_1").getDescription());
    }

    @Test
    public void secondMessageReplacesTheFirst() {
        push("title", "Hello", "message", "World");
        StatusBarNotification[] shown = push("title", "Again", "message", "Second");

        // One notification after two pushes means the second was posted under the same id and
        // replaced the first instead of adding another.
        assertEquals(1, shown.length);
        assertEquals("Again", extra(shown[0], Notification.EXTRA_TITLE));
        assertEquals("Second", extra(shown[0], Notification.EXTRA_TEXT));
    }

    @Test
    public void messageWithoutTitleStillPosts() {
        StatusBarNotification[] shown = push("message", "Only text");

        assertEquals(1, shown.length);
        assertEquals(null, extra(shown[0], Notification.EXTRA_TITLE));
        assertEquals("Only text", extra(shown[0], Notification.EXTRA_TEXT));
    }

    @Test
    public void backIntentStartsMainActivityInANewTaskAndWrapsIntoAPendingIntent() {
        // getBackIntent also starts the activity. Robolectric records that start, so
        // getNextStartedActivity returns it.
        Intent back = service.getBackIntent();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // activity, such as a service.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PendingIntent pending = service.getPendingIntent(back);
        assertTrue(shadowOf(pending).isActivityIntent());
        assertEquals(MainActivity.class.getName(),
                shadowOf(pending).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void launcherStartsMainActivity() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // isFinishing stays false only if the activity did not finish itself during setup.
        assertFalse(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());
    }
}
