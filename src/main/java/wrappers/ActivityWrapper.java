/*
 * Holds one Activity reference in a final field.
 */
package wrappers;

import android.app.Activity;

/** Hands the list screen to EventLoaderTask kind 3. */
public final class ActivityWrapper {
   public final Activity activity;

   public ActivityWrapper(Activity activity) {
      this.activity = activity;
   }
}
