/*
 * Static helpers for screens: a tap animation, SDK and permission checks for notifications, and
 * opening the store page only when some activity can receive the intent.
 */
package utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

public final class ActivityUtils {
   private ActivityUtils() {
   }

   /** A short press-down bounce of the tapped view. */
   public static void animateClick(View view) {
      // Scales down to 90% in 80 ms, then the end action scales back to full size in another 80
      // ms.
      view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80));
   }

   public static boolean isTiramisuOrHigher() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
   }

   public static boolean requiresNotificationPermission() {
      // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu) on.
      return isTiramisuOrHigher();
   }

   public static boolean hasNotificationPermission(Context context) {
      return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
   }

   public static boolean canHandleIntent(Context context, Intent intent) {
      // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which are
      // the ones startActivity can open for an implicit intent.
      return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
   }

   /** Opens the app's store page, or toasts where nothing can open it. */
   public static void rateApp(Context context) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
      // Needed because the context may not be an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Checking first avoids ActivityNotFoundException when no app handles the store link;
      // ScreensTest expects the toast text below.
      if (canHandleIntent(context, intent)) {
         context.startActivity(intent);
      } else {
         Toast.makeText(context, "There is no app available", Toast.LENGTH_SHORT).show();
      }
   }
}
