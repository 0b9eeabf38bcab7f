/*
 * Drives the static helpers of the two manager classes under Robolectric, using a launched
 * UnityPlayerNativeActivity as context and printing what each call returns or starts. It registers
 * a second launchable package so that app listing and launching have another app to find. Started
 * activities are read back from the activity shadow. The notification part schedules two alarms,
 * fires one by sending its PendingIntent, and reads the posted notification. It then clears the
 * bar and cancels by request code.
 */
package com.talsaria.puddingpop;

import static com.talsaria.puddingpop.common.TalsaRiaAndroidManager.*;
import static com.talsaria.puddingpop.common.TalsaRiaLocalNotificationManager.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the engine's scripts with the launched game activity as context; prints what each call gives. */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	@Test
	public void run() throws Exception
	{
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume, giving a live context whose
		// shadow records every activity it starts.
		Activity game = Robolectric.buildActivity(UnityPlayerNativeActivity.class, launch).setup().get();
		ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// A launcher query finds the extra package only once both the activity and its
		// MAIN/LAUNCHER filter are registered.
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(other);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(other, launcher);

		System.out.println("GetInstallApps: " + GetInstallApps(game));
		System.out.println("GetIsRotation: " + GetIsRotation(game));
		MoveToStore(game, "market://details?id=com.example.other");
		// getNextStartedActivity removes the oldest recorded start, so each read matches the call
		// just before it.
		Intent store = shadowOf(game).getNextStartedActivity();
		System.out.println("MoveToStore started: " + store + " for " + store.getDataString());
		RunApp(game, other.getPackageName());
		System.out.println("RunApp started: " + shadowOf(game).getNextStartedActivity());

		AlarmManager alarms = game.getSystemService(AlarmManager.class);
		ShowLocalNotification(game, 1, 3600, "Your lives are full");
		ShowLocalNotification(game, 2, 7200, "Daily reward");
		System.out.println("Alarms set: " + shadowOf(alarms).getScheduledAlarms().size());
		// Sending the alarm's PendingIntent queues the broadcast, and idling the main looper
		// delivers it so the notification exists before it is read.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager bar = game.getSystemService(NotificationManager.class);
		Notification posted = shadowOf(bar).getNotification(1234);
		System.out.println("Notification: " + shadowOf(posted).getContentTitle() + " / "
				+ shadowOf(posted).getContentText());
		DeleteNotificationBar(game);
		System.out.println("Notifications after DeleteNotificationBar: " + shadowOf(bar).size());
		// Cancels using the same request code that was given to ShowLocalNotification.
		CancelLocalNotification(game, 2);
		System.out.println("Alarms left after CancelLocalNotification: "
				+ shadowOf(alarms).getScheduledAlarms().size());
	}
}
