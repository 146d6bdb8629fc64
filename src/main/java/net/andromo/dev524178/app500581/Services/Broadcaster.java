/*
 * Wraps one Context so that the app's internal broadcasts are sent and received in one place.
 */
package net.andromo.dev524178.app500581.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Broadcasts that stay within the app's package: the player's actions and track changes. */
public final class Broadcaster {
   public final Context context;

   public Broadcaster(Context context) {
      this.context = context;
   }

   public void send(Intent intent) {
      // setPackage limits delivery to receivers in this app, so the service and the screens hear
      // one another and other apps do not.
      context.sendBroadcast(intent.setPackage(context.getPackageName()));
   }

   public void register(BroadcastReceiver receiver, String... actions) {
      IntentFilter filter = new IntentFilter();
      for (String action : actions) {
         filter.addAction(action);
      }
      // RECEIVER_NOT_EXPORTED keeps other apps from reaching this runtime-registered receiver.
      context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
   }
}
