/*
 * Forwards a runtime permission request to the given activity; the private constructor blocks
 * instances.
 */
package permissions;

import android.app.Activity;

public final class PermissionUtils {
   private PermissionUtils() {
   }

   /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
   public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
      // requestCode comes back unchanged in the result callback, so requests can be told apart.
      activity.requestPermissions(permissions, requestCode);
   }
}
