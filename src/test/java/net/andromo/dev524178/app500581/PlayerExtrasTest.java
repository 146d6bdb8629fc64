/*
 * Tests the player's ringtone, download and reward-unlock actions against a fake content provider
 * registered under the authority "media". Before each test the provider's file list is emptied,
 * media players report 60-second tracks, the player opens on track 0 through
 * PlayerTest.openPlayer, and that track is marked unlocked. Saves finish asynchronously, so
 * awaitSave polls actionBlocked while running main-looper work.
 */
package net.andromo.dev524178.app500581;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Ringtone, download and reward unlock. */
@RunWith(RobolectricTestRunner.class)
public class PlayerExtrasTest {
   /** The device's MediaStore: each inserted entry is a file. */
   public static class MediaProvider extends ContentProvider {
      /**
       * Static so that tests can read the written files; the id in each returned uri is the index
       * into this list.
       */
      static final List<File> files = new ArrayList<>();

      @Override
      public Uri insert(Uri uri, ContentValues values) {
         // Only the File object is made here; the file is created on disk when openFile opens it
         // for writing.
         files.add(new File(getContext().getCacheDir(), "media" + files.size()));
         // The first insert returns id 0, which the ringtone test expects in the notification uri.
         return ContentUris.withAppendedId(uri, files.size() - 1);
      }

      @Override
      public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
         // parseMode turns the mode string, such as "w", into ParcelFileDescriptor open flags.
         return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
      }

      /**
       * Returning true tells the system the provider loaded.
       */
      public boolean onCreate() { return true; }
      public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
      public String getType(Uri uri) { return null; }
      public int delete(Uri u, String s, String[] a) { return 0; }
      public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
   }

   private ActivityPlayer player;

   @Before
   public void openUnlockedPlayer() {
      // The static list would otherwise carry files from one test into the next.
      MediaProvider.files.clear();
      Robolectric.setupContentProvider(MediaProvider.class, "media");
      // Every source reports a 60000 ms duration and a preparation delay of 0.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
      player = PlayerTest.openPlayer(RuntimeEnvironment.getApplication(), 0);
      // commit writes synchronously, so the unlock flag is stored before any click; the key is
      // "unlocked:" plus the track name.
      player.prefs.editor.putBoolean("unlocked:Morning Calm", true).commit();
   }

   private void awaitSave() throws InterruptedException {
      // Waits at most 500 × 10 ms = 5 s, running main-looper work on each pass so that completion
      // toasts can post.
      for (int i = 0; i < 500 && player.actionBlocked; i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
      }
   }

   private void clickRingtone(int writeSettingsMode) {
      // Sets the WRITE_SETTINGS app op for this app's uid before the click, since the tests show
      // that mode decides what the click does.
      shadowOf(player.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), writeSettingsMode);
      player.ringtoneButton.performClick();
   }

   @Test
   public void ringtoneOptionSetsTheDefaultOfItsType() {
      clickRingtone(AppOpsManager.MODE_ERRORED);
      // Without write-settings access, the click opens the system screen for that permission.
      assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(player).getNextStartedActivity().getAction());
      clickRingtone(AppOpsManager.MODE_ALLOWED);
      // Choosing notification inserts one media entry, which gets id 0.
      ShadowDialog.getLatestDialog().findViewById(R.id.option_notification).performClick();
      assertEquals(Uri.parse("content://media/external/audio/media/0"), RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_NOTIFICATION));
      // Only the chosen ringtone type changes; the alarm default stays unset.
      assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_ALARM));
      // Checks that the track's bytes were copied into the file of the inserted entry.
      assertEquals(4044, MediaProvider.files.get(0).length());
      assertEquals("Set as Notification", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void streamDownloadThroughTheAdToastsAndSaves() throws Exception {
      // Port 0 picks a free port, and a backlog of 0 uses the system default.
      HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
      server.createContext("/night", exchange -> {
         // The content length of 3 matches the three bytes written next.
         exchange.sendResponseHeaders(200, 3);
         exchange.getResponseBody().write(new byte[]{1, 2, 3});
         exchange.close();
      });
      server.start();
      try {
         player.audioSource = "http://localhost:" + server.getAddress().getPort() + "/night";
         // The ad button downloads audioSource, and "Download started" appears at once.
         player.adActionButton.performClick();
         assertEquals("Download started", ShadowToast.getTextOfLatestToast());
         // A second action while the save runs is refused with a toast, because actionBlocked is
         // still set.
         player.ringtoneButton.performClick();
         assertEquals("Please wait, a save is in progress", ShadowToast.getTextOfLatestToast());
         awaitSave();
         assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
         // The saved file holds exactly the three served bytes.
         assertEquals(3, MediaProvider.files.get(0).length());
         // No context is registered for this path, so the server answers 404 and the player
         // reports a failure.
         player.audioSource = "http://localhost:" + server.getAddress().getPort() + "/missing";
         player.adActionButton.performClick();
         awaitSave();
         assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
      } finally {
         // A stop delay of 0 shuts the server down at once, even when an assertion failed.
         server.stop(0);
      }
   }

   @Test
   public void lockedTrackOpensTheRewardDialogAndTheRewardUnlocksIt() {
      // Track 1 was not unlocked in setup, so the action is refused and the reward dialog opens.
      player.trackName = "Evening Breeze";
      assertFalse(player.canPerformAction());
      android.app.Dialog dialog = ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      dialog.findViewById(R.id.reward_action).performClick();
      assertFalse(dialog.isShowing());
      // The reward closes the dialog and unlocks the track, so the same check now passes.
      assertTrue(player.canPerformAction());
   }
}
