/*
 * Checks the app-listing, launching, store-link, rotation-setting and alarm-to-notification
 * helpers against Robolectric shadows. Before each test, launch() creates a fresh activity and
 * registers a fake launchable game package, so results can name both this app's package and
 * com.example.game. The alarm tests read back the PendingIntents that ShowLocalNotification
 * registers and check their saved intents, request codes, alarm type and trigger times. The
 * notification tests look up id 1234 in the shadow NotificationManager.
 */
package com.talsaria.puddingpop.common;

import static com.talsaria.puddingpop.common.TalsaRiaAndroidManager.*;
import static com.talsaria.puddingpop.common.TalsaRiaLocalNotificationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.talsaria.puddingpop.R;
import com.talsaria.puddingpop.UnityPlayerNativeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class TalsaRiaManagerTest
{
	/**
	 * A fake app with a launcher entry, registered in launch(). Its package is expected second in
	 * the GetInstallApps result.
	 */
	private static final ComponentName GAME = new ComponentName("com.example.game", "com.example.game.Main");
	private Activity activity;
	private AlarmManager alarms;
	private NotificationManager bar;

	@Before
	public void launch()
	{
		activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		alarms = activity.getSystemService(AlarmManager.class);
		bar = activity.getSystemService(NotificationManager.class);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(GAME);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(GAME, launcher);
	}

	@Test
	public void getInstallAppsJoinsPackagesWithoutTrailingComma()
	{
		// The expected result lists this app's own package first, then the fake game, joined by
		// commas with nothing after the last entry.
		assertEquals("com.talsaria.puddingpop,com.example.game", GetInstallApps(activity));
	}

	@Test
	public void runAppStartsLaunchIntentAndSkipsMissingApp()
	{
		RunApp(activity, GAME.getPackageName());
		assertEquals(GAME, shadowOf(activity).getNextStartedActivity().getComponent());
		// A package with no launch intent must not start anything, and it must not throw.
		RunApp(activity, "com.example.absent");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void moveToStoreViewsUri()
	{
		MoveToStore(activity, "market://details?id=x");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=x", started.getDataString());
	}

	@Test
	public void getIsRotationIsZeroUntilSet()
	{
		// The setting is unset in a fresh Robolectric environment, and the test expects 0 in that
		// case. After 1 is written, the same key reads back as 1.
		assertEquals(0, GetIsRotation(activity));
		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		assertEquals(1, GetIsRotation(activity));
	}

	@Test
	public void showLocalNotificationKeepsOneAlarmPerCode()
	{
		// The time is taken before scheduling. A delay of 60 seconds should trigger about 60000 ms
		// later, and a tolerance of 2000 ms allows for time that passes during the test.
		long due = System.currentTimeMillis() + 60000;
		ShowLocalNotification(activity, 7, 60, "first");
		// Scheduling the same code 7 again must replace the first alarm. That leaves one alarm,
		// whose extra carries "second".
		ShowLocalNotification(activity, 7, 60, "second");
		List<ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, set.size());
		assertEquals(AlarmManager.RTC, set.get(0).type);
		assertEquals(due, set.get(0).triggerAtTime, 2000);
		Intent intent = shadowOf(set.get(0).operation).getSavedIntent();
		assertEquals(AlarmRecever.class.getName(), intent.getComponent().getClassName());
		assertEquals("second", intent.getStringExtra("viewText"));
	}

	@Test
	public void firedAlarmPostsNotificationThatOpensGame() throws Exception
	{
		ShowLocalNotification(activity, 7, 60, "Come back");
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		// The broadcast from send() runs only when the main looper idles. Without this step, no
		// notification would be posted under id 1234.
		shadowOf(Looper.getMainLooper()).idle();
		Notification posted = shadowOf(bar).getNotification(1234);
		assertEquals("Pudding Pop", shadowOf(posted).getContentTitle());
		assertEquals("Come back", shadowOf(posted).getContentText());
		assertEquals(R.drawable.app_banner, posted.icon);
		Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void deleteNotificationBarRemovesNotification()
	{
		// The notification is posted directly, so this test checks clearing without any alarm.
		bar.notify(1234, new Notification());
		DeleteNotificationBar(activity);
		assertNull(shadowOf(bar).getNotification(1234));
	}

	@Test
	public void cancelLocalNotificationKeepsOtherCodes()
	{
		ShowLocalNotification(activity, 7, 60, "a");
		ShowLocalNotification(activity, 8, 60, "b");
		CancelLocalNotification(activity, 7);
		List<ScheduledAlarm> left = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, left.size());
		// The alarm's request code is the notification code that was passed in. So cancelling 7
		// leaves only the alarm with code 8.
		assertEquals(8, shadowOf(left.get(0).operation).getRequestCode());
	}
}
