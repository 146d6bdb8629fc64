/*
 * Builds the screen's preference holder and replaces the base context with one whose locale is
 * overridden, before any screen loads its resources.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import preferences.PreferencesHolder;

/**
 * The base of the app's screens. It applies the stored "LanguagePref": 0 keeps the default
 * (English) resources, 2 switches to Spanish.
 */
public class ActivityBase extends Activity {
   public PreferencesHolder prefs;

   @Override
   protected void attachBaseContext(Context base) {
      // Set before onCreate runs, so subclasses can read prefs in onCreate.
      prefs = new PreferencesHolder(base);
      // A copy, so the shared resource configuration is not changed.
      Configuration config = new Configuration(base.getResources().getConfiguration());
      if (prefs.sharedPreferences.getInt("LanguagePref", 0) == 2) {
         config.setLocale(new Locale("es"));
      } else {
         config.setLocale(Locale.ENGLISH);
      }
      super.attachBaseContext(base.createConfigurationContext(config));
   }
}
