/*
 * Launcher screen that only waits, then runs StartupStep on the main looper.
 */
package net.andromo.dev524178.app500581.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.listeners.ActivityBase;
import startup.StartupStep;

/** The launcher screen: after a short delay StartupStep step 5 picks the next screen. */
public class ActivitySplash extends ActivityBase {
   /**
    * 1.5 seconds before the next screen is chosen.
    */
   public static final long DELAY_MILLIS = 1500;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Posted to the main looper, so the step runs on the UI thread.
      new Handler(Looper.getMainLooper()).postDelayed(new StartupStep(this, 5), DELAY_MILLIS);
   }
}
