package com.talsaria.puddingpop.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.talsaria.puddingpop.R;
import com.talsaria.puddingpop.UnityPlayerNativeActivity;

/**
 * Posts the notification for an alarm from TalsaRiaLocalNotificationManager, showing the text
 * passed in the viewText extra.
 */
public class AlarmRecever extends BroadcastReceiver {
 
	@Override
	public void onReceive(Context context, Intent intent) {
		// Same key ShowLocalNotification writes; a missing key gives null text.
		String viewText = intent.getExtras().getString("viewText");
		
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.app_banner)
		        .setDefaults(Notification.DEFAULT_ALL)	
                .setAutoCancel(true)	        
		        .setContentTitle("Pudding Pop")
		        .setContentText(viewText);
		// Creates an Intent for the Activity
		Intent notifyIntent = new Intent(context, UnityPlayerNativeActivity.class);
		// Creates the PendingIntent
		// The stack builder object will contain an artificial back stack for the
		// started Activity.
		// This ensures that navigating backward from the Activity leads out of
		// your application to the Home screen.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(UnityPlayerNativeActivity.class);
		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(notifyIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
		// PendingIntent.
		PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            0,
		            PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		// Fixed id 1234 makes each alarm replace the previous notification; DeleteNotificationBar
		// cancels by this id.
		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(1234, mBuilder.build());
	}
}
