/*
 * Schedules and cancels one-shot alarms that broadcast to AlarmRecever, which posts the
 * notification. The request code passed in identifies each alarm, so scheduling the same code
 * again replaces it.
 */
package com.talsaria.puddingpop.common;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class TalsaRiaLocalNotificationManager 
{
	public static void ShowLocalNotification(Context _context, int code, int time, String viewText)
	{
        Calendar calendar = Calendar.getInstance();
        // The time is a delay in seconds from now; for example, 3600 fires one hour later.
        calendar.add(Calendar.SECOND, time);

        // Open AlarmReceiver class when receive Alarm
        Intent myIntent = new Intent(_context, AlarmRecever.class);
        myIntent.putExtra("viewText", viewText);
        // The same code and target match an existing PendingIntent, and FLAG_UPDATE_CURRENT then
        // replaces its viewText extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, code, myIntent,  PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);

        AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);

        // Any alarm already pending for this code is cleared, so only the new time remains.
        alarmManager.cancel(pendingIntent);
        
        // set time to receive
        alarmManager.set(AlarmManager.RTC,
        		calendar.getTimeInMillis(), pendingIntent);
	}
	
	public static void DeleteNotificationBar(Context _context)
	{
		NotificationManager notificationManager =  (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The ID 1234 matches the one AlarmRecever posts with, so every alarm shares this one
		// notification.
		notificationManager.cancel(1234);
	}
	
	public static void CancelLocalNotification(Context _context, int code)
	{
		Intent myIntent = new Intent(_context, AlarmRecever.class);
        // This must match the scheduled intent's target and code, but not its extras, to retrieve
        // the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, code, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
		AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		// This also invalidates the PendingIntent itself, not just the alarm.
		pendingIntent.cancel();
	}
}
