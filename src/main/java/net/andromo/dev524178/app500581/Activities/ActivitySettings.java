/*
 * Settings screen. Four rows share SettingsActionClickListener, each given its row view and its
 * index as the action: privacy 0, rate 1, share 2, apps 3. The language and back buttons use
 * SettingsNavClickListener with 0 and 1.
 */
package net.andromo.dev524178.app500581.Activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.ui.listeners.ActivityBase;
import app.ui.listeners.SettingsActionClickListener;
import app.ui.listeners.SettingsNavClickListener;
import net.andromo.dev524178.app500581.R;

public class ActivitySettings extends ActivityBase {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_settings);
      int[] rows = {R.id.row_privacy, R.id.row_rate, R.id.row_share, R.id.row_apps};
      for (int action = 0; action < rows.length; action++) {
         // Each of these ids must be a LinearLayout in the layout for this assignment to succeed.
         LinearLayout row = findViewById(rows[action]);
         row.setOnClickListener(new SettingsActionClickListener(this, row, action));
      }
      findViewById(R.id.language_button).setOnClickListener(new SettingsNavClickListener(this, 0));
      findViewById(R.id.back_button).setOnClickListener(new SettingsNavClickListener(this, 1));
   }
}
