/*
 * Click handler that leaves the settings screen. Action 0 opens the language screen with
 * EXTRA_SETTINGS set to true, and any other value opens the main screen. Both branches finish the
 * settings activity after starting the next one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import net.andromo.dev524178.app500581.Activities.ActivityLanguage;
import net.andromo.dev524178.app500581.Activities.ActivityMain;
import net.andromo.dev524178.app500581.Activities.ActivitySettings;

public final class SettingsNavClickListener implements View.OnClickListener {
   public final int action;
   public final ActivitySettings settings;

   public SettingsNavClickListener(ActivitySettings settings, int action) {
      this.action = action;
      this.settings = settings;
   }

   @Override
   public final void onClick(View view) {
      ActivitySettings settings = this.settings;
      Intent intent;
      switch (this.action) {
         case 0:
            intent = new Intent(settings.getApplicationContext(), ActivityLanguage.class);
            intent.putExtra("EXTRA_SETTINGS", true);
            settings.startActivity(intent);
            // Finishing right after startActivity removes settings from the back stack, so
            // pressing back on the new screen does not return here.
            settings.finish();
            break;
         default:
            intent = new Intent(settings.getApplicationContext(), ActivityMain.class);
            settings.startActivity(intent);
            settings.finish();
      }

   }
}
