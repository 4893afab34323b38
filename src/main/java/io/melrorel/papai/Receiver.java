/*
 * Posts a notification whenever it receives a broadcast; tapping it opens PregnancyActivity and
 * removes the notification.
 */
package io.melrorel.papai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class Receiver extends BroadcastReceiver{

    /**
     * Used both as the PendingIntent request code and as the notification id, so repeated
     * broadcasts replace one notification instead of stacking.
     */
    private int reqCode = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }

    public void showNotification(Context context){

        Intent intent = new Intent(context, PregnancyActivity.class);

        // Flags 0: a later call with the same code and intent gives back the matching
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, reqCode, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.papai_icon)
                .setContentTitle("Your Growing Baby")
                .setContentText("Check Your Pergnancy Week ");

        builder.setContentIntent(pendingIntent);
        // Only the default sound is used, not the default vibration or light.
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(reqCode, builder.build());
    }
}
