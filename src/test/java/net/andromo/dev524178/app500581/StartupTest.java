/*
 * Robolectric tests of the startup flow. The splash screen routes on the "editLanguage" flag and
 * the notification permission. Picking a language writes to the "settings" preferences, and the
 * permission screen asks with code 22. The tests share the app's "settings" preferences and read
 * started screens through next(). Steps within a test depend on their order, because a flag or
 * permission set earlier changes the route asserted later.
 */
package net.andromo.dev524178.app500581;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import net.andromo.dev524178.app500581.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The start, the language screen and the notification-permission screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
   private final Application app = RuntimeEnvironment.getApplication();
   /**
    * Mode 0 is private mode. This is the file where the test writes editLanguage and where it
    * checks the LanguagePref and editLanguage values the language screen stores.
    */
   private final SharedPreferences prefs = app.getSharedPreferences("settings", 0);

   private String next() {
      Intent intent = shadowOf(app).getNextStartedActivity();
      // next() pops the shadow application's queue of started intents. It returns each intent
      // once, and gives null when nothing was started since the last read.
      return intent == null ? null : intent.getComponent().getClassName();
   }

   private String afterSplash() {
      Robolectric.buildActivity(ActivitySplash.class).setup();
      // Runs work posted within DELAY_MILLIS on the main looper, so the splash's started intent is
      // queued before next() reads it. Without this, next() would see nothing.
      ShadowLooper.idleMainLooper(ActivitySplash.DELAY_MILLIS, MILLISECONDS);
      return next();
   }

   @Test
   public void splashRoutesByLanguageAndNotificationPermission() {
      // Each afterSplash() builds a fresh splash, so the flag and permission set between calls
      // carry over. With neither set, the splash goes to the language screen; with only
      // editLanguage set, to the permission screen; with both, to the main screen.
      assertEquals(ActivityLanguage.class.getName(), afterSplash());
      prefs.edit().putBoolean("editLanguage", true).commit();
      assertEquals(PermissionNotification.class.getName(), afterSplash());
      shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
      assertEquals(ActivityMain.class.getName(), afterSplash());
   }

   @Test
   public void languagePickEnablesContinueAndBecomesTheAppLanguage() {
      ActivityLanguage screen = Robolectric.buildActivity(ActivityLanguage.class).setup().get();
      assertEquals(View.GONE, screen.findViewById(R.id.back_button).getVisibility());
      // Before any language is picked, continue does not finish the screen.
      screen.continueButton.performClick();
      assertFalse(screen.isFinishing());
      screen.secondLanguageButton.performClick();
      // The second button stores 2 under LanguagePref and sets editLanguage, the same flag the
      // splash routes on.
      assertEquals(2, prefs.getInt("LanguagePref", 0));
      assertTrue(prefs.getBoolean("editLanguage", false));
      // After a pick, the continue button's alpha is full (1).
      assertEquals(1f, screen.continueButton.getAlpha(), 0f);
      screen.continueButton.performClick();
      assertTrue(screen.isFinishing());
      // Lets up to 100 ms of posted work run before the started intent is read.
      ShadowLooper.idleMainLooper(100, MILLISECONDS);
      // editLanguage is now true and no permission is granted, so the language screen leads on to
      // the permission screen.
      assertEquals(PermissionNotification.class.getName(), next());
      // A fresh main screen resolves strings in the picked language, so with LanguagePref 2 the
      // settings string reads "Ajustes".
      assertEquals("Ajustes", Robolectric.buildActivity(ActivityMain.class).setup().get().getString(R.string.settings));
      // With EXTRA_SETTINGS true, the screen shows a back button that leads to the settings
      // screen. The first screen built without the extra hides that button.
      Intent intent = new Intent(app, ActivityLanguage.class).putExtra("EXTRA_SETTINGS", true);
      View back = Robolectric.buildActivity(ActivityLanguage.class, intent).setup().get().findViewById(R.id.back_button);
      assertEquals(View.VISIBLE, back.getVisibility());
      back.performClick();
      assertEquals(ActivitySettings.class.getName(), next());
   }

   @Test
   public void notificationScreenAsksWithCode22AndProceeds() {
      PermissionNotification screen = Robolectric.buildActivity(PermissionNotification.class).setup().get();
      // Allow asks for the permission instead of leaving the screen.
      screen.findViewById(R.id.allow_button).performClick();
      ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
      assertEquals(22, request.requestCode);
      assertFalse(screen.isFinishing());
      // Empties the started-intent queue, so the check below sees only what the result callback
      // starts.
      shadowOf(app).getNextStartedActivity();
      // The result -1 means denied, yet the screen still moves on to the main screen and finishes.
      screen.onRequestPermissionsResult(22, request.requestedPermissions, new int[]{-1});
      assertEquals(ActivityMain.class.getName(), next());
      assertTrue(screen.isFinishing());
      // Skip goes straight to the main screen.
      Robolectric.buildActivity(PermissionNotification.class).setup().get().findViewById(R.id.skip_button).performClick();
      assertEquals(ActivityMain.class.getName(), next());
   }
}
