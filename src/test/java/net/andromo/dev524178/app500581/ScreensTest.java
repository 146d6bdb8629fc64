/*
 * Tests the main, settings, update, list and favourites screens by clicking their views and
 * reading what Robolectric recorded: started activities, toasts and shared preferences. addHandler
 * registers a fake resolving activity for an intent, so code that first checks whether the intent
 * can be handled goes on to start it. Without a handler those checks find nothing and a toast
 * appears instead.
 */
package net.andromo.dev524178.app500581;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.androidAd.adManager.AdNetworks.InterstitialAdManager;

import favourites.FavouriteHolder;
import net.andromo.dev524178.app500581.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Main, settings, update, track list and favourites screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
   private final Application app = RuntimeEnvironment.getApplication();
   /**
    * The same "settings" file PreferencesHolder uses; mode 0 is MODE_PRIVATE.
    */
   private final SharedPreferences prefs = app.getSharedPreferences("settings", 0);

   private Intent next() {
      // Each call takes one recorded start and returns null when none is left.
      return shadowOf(app).getNextStartedActivity();
   }

   private void addHandler(Intent intent) {
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new ActivityInfo();
      info.activityInfo.packageName = "handler";
      info.activityInfo.name = "Handler";
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
   }

   @Test
   public void privacyAcceptStoresConsentAndMenuOpensFavourites() {
      // Reset so that the assertion below shows acceptance initializes the ad manager.
      InterstitialAdManager.initialized = false;
      ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      dialog.findViewById(R.id.privacy_read).performClick();
      // No handler is registered yet, so the read link falls back to the toast.
      assertEquals("There is no app available", ShadowToast.getTextOfLatestToast());
      addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/")));
      dialog.findViewById(R.id.privacy_read).performClick();
      // The policy intent must not carry FLAG_ACTIVITY_CLEAR_TASK.
      assertEquals(0, next().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
      dialog.findViewById(R.id.privacy_accept).performClick();
      // Accepting stores AcceptPrivacy, closes the dialog and initializes the ad manager.
      assertTrue(prefs.getBoolean("AcceptPrivacy", false));
      assertFalse(dialog.isShowing());
      assertTrue(InterstitialAdManager.initialized);
      main.findViewById(R.id.menu_favourites).performClick();
      assertEquals(ActivityFavourite.class.getName(), next().getComponent().getClassName());
   }

   @Test
   public void shareSendsTheStoreLink() {
      // A handler for a text/plain ACTION_SEND lets the share start.
      addHandler(new Intent(Intent.ACTION_SEND).setType("text/plain"));
      Robolectric.buildActivity(ActivitySettings.class).setup().get().findViewById(R.id.row_share).performClick();
      // The share text holds the app name and a store link built from the package name.
      assertEquals("App : Audio Player\n\nDownload it here : \n\n"
            + "https://play.google.com/store/apps/details?id=net.andromo.dev524178.app500581", next().getStringExtra(Intent.EXTRA_TEXT));
   }

   @Test
   public void updateOpensTheStoredDeepLink() {
      View update = Robolectric.buildActivity(UpdateActivity.class).setup().get().findViewById(R.id.update_button);
      update.performClick();
      // With no deepLink stored, the click does nothing: it starts no activity and shows no toast.
      assertNull(next());
      assertNull(ShadowToast.getLatestToast());
      Uri link = Uri.parse("https://update.example/app");
      // commit makes the value readable before the next click.
      prefs.edit().putString("deepLink", link.toString()).commit();
      update.performClick();
      // With a link stored but no handler, the click gives the toast.
      assertEquals("There is no app available", ShadowToast.getTextOfLatestToast());
      assertNull(next());
      addHandler(new Intent(Intent.ACTION_VIEW, link));
      update.performClick();
      // With a handler, the started intent carries the link as its data.
      assertEquals(link, next().getData());
   }

   @Test
   public void listAndFavouriteTapsOpenThePlayerOnTheTrack() {
      ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
      // Clicking position 1 opens the player at that index with the full list of names.
      list.listView.performItemClick(null, 1, 1);
      Intent intent = next();
      assertEquals(ActivityPlayer.class.getName(), intent.getComponent().getClassName());
      assertEquals(1, intent.getIntExtra("position", -1));
      assertEquals("Evening Breeze", intent.getStringArrayExtra("names")[1]);
      FavouriteHolder favourites = new FavouriteHolder(list);
      favourites.add("First", "http://localhost/1");
      favourites.add("Second", "http://localhost/2");
      // Removing First leaves Second at position 0, which shows the favourites screen passes only
      // the current favourites.
      favourites.remove("First", "http://localhost/1");
      Robolectric.buildActivity(ActivityFavourite.class).setup().get().listView.performItemClick(null, 0, 0);
      intent = next();
      assertEquals(0, intent.getIntExtra("position", -1));
      assertEquals("http://localhost/2", intent.getStringArrayExtra("sources")[0]);
   }
}
