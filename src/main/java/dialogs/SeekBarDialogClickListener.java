/*
 * Confirm handler for the sleep-timer dialog. It turns the seek bar's minutes into an absolute
 * clock time and schedules a one-shot broadcast to SleepTimeReceiver for then. It stores the timer
 * in preferences, turns the player's timer icon on and closes the dialog. The stored request code
 * is what lets the alarm be matched again later.
 */
package dialogs;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.R;
import net.andromo.dev524178.app500581.Services.SleepTimeReceiver;

/**
 * Action 2 sets the sleep timer: an alarm at now plus the chosen minutes. Its request code and
 * flags are those SleepTimerDialogListener action 0 cancels it with.
 */
public final class SeekBarDialogClickListener implements View.OnClickListener {
   public final ActivityPlayer player;
   public final IndicatorSeekBar seekBar;
   public final AlertDialog dialog;
   public final int action;

   public SeekBarDialogClickListener(ActivityPlayer player, IndicatorSeekBar seekBar, AlertDialog dialog, int action) {
      this.player = player;
      this.seekBar = seekBar;
      this.dialog = dialog;
      // action is stored, but onClick does the same thing for every value.
      this.action = action;
   }

   @Override
   public void onClick(View view) {
      // Progress counts minutes, and the long literal keeps the product in long; for example, 15
      // gives now plus 900000 ms.
      long time = System.currentTimeMillis() + seekBar.getProgress() * 60000L;
      // The request code is the end time in whole seconds, cut to int; it is stored so the same
      // PendingIntent can be built again.
      int index = (int) (time / 1000);
      Intent intent = new Intent(player.getApplicationContext(), SleepTimeReceiver.class);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(player.getApplicationContext(), index, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
      ((AlarmManager) player.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
      // Stores the on flag, end time and request code together.
      player.appPreferences.setSleepTimer(true, time, index);
      player.sleepTimerIcon.setImageResource(R.drawable.ic_timer_on);
      dialog.dismiss();
   }
}
