/*
 * Builds the update screen from its layout and wires its button to ActionClickListener kind 1,
 * which ScreensTest expects to open the link stored under deepLink.
 */
package net.andromo.dev524178.app500581.Activities;

import android.os.Bundle;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ActivityBase;
import net.andromo.dev524178.app500581.R;

public class UpdateActivity extends ActivityBase {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_update);
      // The listener reads prefs, so the setup of the base activity must have run before this
      // line, and super.onCreate does that first.
      findViewById(R.id.update_button).setOnClickListener(new ActionClickListener(this, prefs, 1));
   }
}
