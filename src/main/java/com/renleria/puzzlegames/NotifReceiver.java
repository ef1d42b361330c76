/*
 * Turns an incoming broadcast into a single status-bar notification titled with the app name,
 * creating its channel first on Android 8.0 and later; tapping the notification opens
 * UnityPlayerActivity and dismisses it.
 */
package com.renleria.puzzlegames;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The weekly reminder: the alarms that UnityPlayerActivity sets land here and invite the player back. */
public class NotifReceiver extends BroadcastReceiver
{
	static final String CHANNEL_ID = "reminder";
	/**
	 * Every post uses this same ID, so a new reminder replaces one that is still showing instead
	 * of adding a second.
	 */
	static final int NOTIFICATION_ID = 1023;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Channels exist only from API 26, and there a notification without a registered channel
		// is not shown, so the channel is created before the builder is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		}
		else
		{
			builder = new Notification.Builder(context);
		}
		Intent open = new Intent(context, UnityPlayerActivity.class);
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notif_text))
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
