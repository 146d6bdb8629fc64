/*
 * Click handler for buttons in the player's dialogs, selected by an integer action. Action 0
 * cancels the sleep-timer alarm, clears its stored state and resets the timer icon to match the
 * theme. Action 1 only dismisses the dialog. Actions 2, 3 and 4 and any other value pass options
 * 0, 2, 1 and 3 to handleStreamOption for sources starting with "http", or to handleLocalOption
 * otherwise. Every branch dismisses the dialog only while the player is not finishing.
 */
package app.ui.listeners;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.Services.SleepTimeReceiver;

public final class SleepTimerDialogListener implements View.OnClickListener {
   public final int action;
   public final AlertDialog dialog;
   public final ActivityPlayer player;

   public SleepTimerDialogListener(ActivityPlayer player, AlertDialog dialog, int action) {
      this.action = action;
      this.player = player;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ActivityPlayer player = this.player;
      Dialog dialog = this.dialog;
      switch (this.action) {
         case 0:
            // Cancel the scheduled sleep timer and reset its stored state
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               // FLAG_IMMUTABLE | FLAG_ONE_SHOT
               flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT;
            } else {
               // FLAG_ONE_SHOT
               flags = PendingIntent.FLAG_ONE_SHOT;
            }

            Intent intent = new Intent(player.getApplicationContext(), SleepTimeReceiver.class);
            // The request code is the stored "sleepIndex" (0 if none is stored). The PendingIntent
            // therefore refers to the scheduled alarm only if that alarm used the same code and an
            // equal intent for this receiver.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(player.getApplicationContext(), player.appPreferences.sharedPreferences.getInt("sleepIndex", 0), intent, flags);
            AlarmManager alarmManager = (AlarmManager)player.getSystemService(Context.ALARM_SERVICE);
            if (pendingIntent != null) {
               // The PendingIntent itself is cancelled and the alarm is removed as well; the alarm
               // step is skipped when getSystemService returns null.
               pendingIntent.cancel();
               if (alarmManager != null) {
                  alarmManager.cancel(pendingIntent);
               }
            }

            player.appPreferences.setSleepTimer(false, 0L, 0);
            // The icon resource is chosen by theme, so the reset timer icon matches dark or light
            // mode.
            if (player.appPreferences.isDarkTheme()) {
               player.sleepTimerIcon.setImageResource(2131231106);
            } else {
               player.sleepTimerIcon.setImageResource(2131231105);
            }

            if (!player.isFinishing()) {
               dialog.dismiss();
            }
            break;
         case 1:
            if (!player.isFinishing()) {
               dialog.dismiss();
            }
            break;
         case 2:
            // Remote sources and local files are handled separately
            if (!player.isFinishing()) {
               // A source counts as a stream only by its "http" prefix, which also matches
               // "https"; anything else, such as a file path, goes to the local handler.
               if (player.audioSource.startsWith("http")) {
                  player.handleStreamOption(0);
               } else {
                  player.handleLocalOption(0);
               }

               dialog.dismiss();
            }
            break;
         // Actions 3 and 4 map to options 2 and 1, so the action number and the option number
         // differ here.
         case 3:
            if (!player.isFinishing()) {
               if (player.audioSource.startsWith("http")) {
                  player.handleStreamOption(2);
               } else {
                  player.handleLocalOption(2);
               }

               dialog.dismiss();
            }
            break;
         case 4:
            if (!player.isFinishing()) {
               if (player.audioSource.startsWith("http")) {
                  player.handleStreamOption(1);
               } else {
                  player.handleLocalOption(1);
               }

               dialog.dismiss();
            }
            break;
         default:
            if (!player.isFinishing()) {
               if (player.audioSource.startsWith("http")) {
                  player.handleStreamOption(3);
               } else {
                  player.handleLocalOption(3);
               }

               dialog.dismiss();
            }
      }

   }
}
