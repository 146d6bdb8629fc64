/*
 * Reads and writes the private "settings" SharedPreferences file, which the tests also open
 * directly, and reports whether the system is in night mode.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

/**
 * The app's stored settings.
 */
public final class PreferencesHolder {
   public final Context context;
   public final SharedPreferences sharedPreferences;
   public final SharedPreferences.Editor editor;

   public PreferencesHolder(Context context) {
      this.context = context;
      this.sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
      // One editor is created per holder and reused; setSleepTimer ends with apply, which writes
      // in the background.
      this.editor = sharedPreferences.edit();
   }

   public boolean isSleepTimerSet() {
      return sharedPreferences.getBoolean("sleepTimer", false);
   }

   /** Stores whether a timer runs, when it ends and the request code of its alarm. */
   public void setSleepTimer(boolean on, long time, int index) {
      // SleepTimeReceiver passes false, 0 and 0 to clear the timer.
      editor.putBoolean("sleepTimer", on).putLong("sleepTime", time).putInt("sleepIndex", index).apply();
   }

   public boolean isDarkTheme() {
      // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so an
      // undefined night mode counts as light.
      return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
   }
}
