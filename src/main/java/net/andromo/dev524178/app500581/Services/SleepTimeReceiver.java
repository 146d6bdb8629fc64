/*
 * Pauses through the same in-app ACTION_PAUSE broadcast the player uses, so it only has an effect
 * while PlayerAudioService is registered to hear it.
 */
package net.andromo.dev524178.app500581.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import preferences.PreferencesHolder;

/** The sleep timer's alarm: playback pauses and the timer is cleared. */
public class SleepTimeReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      new Broadcaster(context).send(new Intent("ACTION_PAUSE"));
      new PreferencesHolder(context).setSleepTimer(false, 0L, 0);
   }
}
