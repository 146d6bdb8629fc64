/*
 * Turns user drags on the player's seek bar into ACTION_SEEK_TO broadcasts sent through the
 * player's broadcaster, with the new progress as a string extra. Starting and stopping touch
 * tracking do nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
   public final ActivityPlayer player;

   public SeekBarProgressListener(ActivityPlayer player) {
      this.player = player;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user-initiated changes trigger a seek
      if (fromUser) {
         // Progress is sent as text, so a drag to 4500 sends "4500" under ACTION_PAYLOAD, and a
         // receiver reading the extra gets a String, not an int.
         String position = String.valueOf(progress);
         ActivityPlayer player = this.player;
         Intent intent = new Intent("ACTION_SEEK_TO");
         intent.putExtra("ACTION_PAYLOAD", position);
         player.broadcaster.send(intent);
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
