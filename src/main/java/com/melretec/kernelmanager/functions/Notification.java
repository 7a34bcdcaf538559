/*
 * Builds a notification and posts it through the system NotificationManager. The option picks the
 * content and is also the notification id, so showing the same option again replaces the earlier
 * one. Only NOTIFICATION sets a title, text, icon and time.
 */
package com.melretec.kernelmanager.functions;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.melretec.kmanager.R;

public class Notification {

	Context context;

	public static final int NOTIFICATION = 1;

	NotificationCompat.Builder builder;
	NotificationManager notificationManager;

	public Notification(Context c) {
		context = c;
	}

	public void show(int option) {
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(context);
		
		switch (option) {
		case NOTIFICATION:

			builder.setContentTitle(context.getString(R.string.app_name));
			builder.setContentText(context.getString(R.string.settings_restored));
			builder.setSmallIcon(R.drawable.ic_info_light);
			builder.setWhen(System.currentTimeMillis());

			break;
		}

		// The id equals the option, so NOTIFICATION always posts under id 1.
		notificationManager.notify(option, builder.build());
	}

}
