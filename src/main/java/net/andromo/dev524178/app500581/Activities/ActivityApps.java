/*
 * Shows one string resource in a padded TextView built in code. A subclass changes the text by
 * overriding textResource, as ActivityPrivacy does.
 */
package net.andromo.dev524178.app500581.Activities;

import android.os.Bundle;
import android.widget.TextView;

import app.ui.listeners.ActivityBase;
import net.andromo.dev524178.app500581.R;

/** A plain screen showing one text. */
public class ActivityApps extends ActivityBase {
   protected int textResource() {
      return R.string.apps_text;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TextView text = new TextView(this);
      // setPadding takes pixels, not dp.
      text.setPadding(48, 48, 48, 48);
      text.setText(textResource());
      setContentView(text);
   }
}
