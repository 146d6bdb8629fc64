/*
 * Tests the player screen together with PlayerAudioService and the sleep timer. openPlayer, which
 * PlayerExtrasTest also uses, starts ActivityPlayer with three tracks. When the activity asks for
 * the service, openPlayer builds and runs it by hand, because Robolectric only records service
 * starts. resetService clears the service's static state before each test, since static fields
 * outlive test methods in one JVM, and makes every ShadowMediaPlayer source last 60 seconds.
 */
package net.andromo.dev524178.app500581;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.Services.PlayerAudioService;
import net.andromo.dev524178.app500581.Services.SleepTimeReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The player, its service and the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
   /**
    * Names and sources pair up by index 0 to 2: two raw app resources and one http source.
    */
   static final String[] NAMES = {"Morning Calm", "Evening Breeze", "Night Rain"};
   static final String[] SOURCES = {"android.resource://net.andromo.dev524178.app500581/raw/track_one",
         "android.resource://net.andromo.dev524178.app500581/raw/track_two", "http://localhost/night"};
   /**
    * Static so that tests can call service methods such as onCompletion directly; it is set only
    * when openPlayer sees a start request.
    */
   static PlayerAudioService service;
   private final Application app = RuntimeEnvironment.getApplication();

   @Before
   public void resetService() {
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
      // Nulling the static player keeps play from releasing a player left over from an earlier
      // test.
      PlayerAudioService.mediaPlayer = null;
      PlayerAudioService.shuffleEnabled = false;
      PlayerAudioService.repeatEnabled = false;
   }

   /** Opens the player as the list does and runs the service it starts, as the system would. */
   static ActivityPlayer openPlayer(Application app, int position) {
      Intent intent = new Intent(app, ActivityPlayer.class).putExtra("names", NAMES).putExtra("sources", SOURCES).putExtra("position", position);
      ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class, intent).setup().get();
      Intent started = shadowOf(app).getNextStartedService();
      // null when the activity started no service, as when it is reopened on the track already
      // playing in the resume test.
      if (started != null) {
         // startCommand(0, 1) passes flags 0 and startId 1, so onStartCommand reads the player's
         // extras.
         service = Robolectric.buildService(PlayerAudioService.class, started).create().startCommand(0, 1).get();
      }
      // Runs pending main-looper work, such as the ACTION_TRACK broadcast, before the test
      // inspects the screen.
      shadowOf(Looper.getMainLooper()).idle();
      return player;
   }

   private int drawable(android.widget.ImageView view) {
      // Compares the resource id each drawable was created from, since the drawable objects
      // themselves differ.
      return shadowOf(view.getDrawable()).getCreatedFromResId();
   }

   @Test
   public void controlsToggleServiceStateFavouritesAndPlayback() {
      ActivityPlayer player = openPlayer(app, 0);
      // The shuffle and repeat buttons set the service's static flags.
      player.shuffleButton.performClick();
      player.repeatButton.performClick();
      assertTrue(PlayerAudioService.shuffleEnabled && PlayerAudioService.repeatEnabled);
      assertEquals(R.drawable.ic_shuffle_on, drawable(player.shuffleButton));
      assertEquals(R.drawable.ic_repeat_on, drawable(player.repeatButton));
      // A second click turns shuffle off and swaps its icon back, while repeat stays on.
      player.shuffleButton.performClick();
      assertFalse(PlayerAudioService.shuffleEnabled);
      assertEquals(R.drawable.ic_shuffle_off, drawable(player.shuffleButton));

      // The favourite button toggles and shows a toast with the track name.
      player.favouriteButton.performClick();
      assertTrue(player.isFavourite());
      assertEquals("Added Morning Calm to favourites", ShadowToast.getTextOfLatestToast());
      player.favouriteButton.performClick();
      assertFalse(player.isFavourite());
      assertEquals(R.drawable.ic_favourite_off, drawable(player.favouriteButton));

      // Track 0 is playing, so the first click pauses; idling lets the pending work reach the
      // service.
      player.playButton.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(PlayerAudioService.paused);
      assertFalse(PlayerAudioService.mediaPlayer.isPlaying());
      player.playButton.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(PlayerAudioService.mediaPlayer.isPlaying());
   }

   @Test
   public void serviceAnswersActionsAndPicksTheTrackAfterCompletion() {
      ActivityPlayer player = openPlayer(app, 0);
      // Starting from index 0 with 3 tracks, previous wraps to 2, then next wraps to 0, then goes
      // to 1.
      String[] actions = {"ACTION_PREVIOUS", "ACTION_NEXT", "ACTION_NEXT"};
      int[] expected = {2, 0, 1};
      for (int i = 0; i < actions.length; i++) {
         player.sendPlayerAction(actions[i]);
         shadowOf(Looper.getMainLooper()).idle();
         assertEquals(expected[i], PlayerAudioService.currentIndex);
         // The screen's title must follow each track change.
         assertEquals(NAMES[expected[i]], player.titleView.getText().toString());
      }
      // The payload is a string of milliseconds, which handle parses.
      player.broadcaster.send(new Intent("ACTION_SEEK_TO").putExtra("ACTION_PAYLOAD", "5000"));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(5000, PlayerAudioService.mediaPlayer.getCurrentPosition());

      // Setting the index to the last track checks that completion wraps: (2 + 1) % 3 = 0.
      PlayerAudioService.currentIndex = 2;
      service.onCompletion(PlayerAudioService.mediaPlayer);
      assertEquals(0, PlayerAudioService.currentIndex);
      PlayerAudioService.repeatEnabled = true;
      // Repeat replays the current index, 0.
      service.onCompletion(PlayerAudioService.mediaPlayer);
      assertEquals(0, PlayerAudioService.currentIndex);
      PlayerAudioService.repeatEnabled = false;
      PlayerAudioService.shuffleEnabled = true;
      // A Random seeded with 3 makes the shuffle pick repeatable, and the expected value replays
      // the same seed's first nextInt(3).
      service.random = new Random(3);
      service.onCompletion(PlayerAudioService.mediaPlayer);
      assertEquals(new Random(3).nextInt(3), PlayerAudioService.currentIndex);
   }

   @Test
   public void syncRefreshAndResumeFollowTheService() {
      ActivityPlayer player = openPlayer(app, 1);
      assertEquals("Evening Breeze", player.titleView.getText().toString());
      assertEquals(1, player.trackIndex);
      // After 3 s of looper time on a 60 s track, the seek bar max is 60000 and the progress is
      // 3000 ms, give or take 100.
      ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
      assertEquals(60000, player.seekBar.getMax());
      assertEquals(3000, player.seekBar.getProgress(), 100);
      player.sendPlayerAction("ACTION_PAUSE");
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      // After a pause the play button shows the play string again.
      assertEquals(app.getString(R.string.play), player.playButton.getText().toString());

      // Reopening on the track already playing starts no new service and leaves playback unpaused.
      ActivityPlayer again = openPlayer(app, 1);
      assertNull(shadowOf(app).getNextStartedService());
      assertFalse(PlayerAudioService.paused);
      assertEquals(1, again.trackIndex);
   }

   @Test
   public void sleepTimerIsSetCancelledAndPausesWhenItFires() {
      ActivityPlayer player = openPlayer(app, 0);
      player.sleepTimerButton.performClick();
      AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
      ((IndicatorSeekBar) picker.findViewById(R.id.timer_seek_bar)).setProgress(15);
      // SeekChangeListener made this label: progress 15 gives "15 minutes".
      assertEquals("15 minutes", ((TextView) picker.findViewById(R.id.timer_minutes)).getText().toString());
      picker.findViewById(R.id.timer_set).performClick();
      AlarmManager alarms = player.getSystemService(AlarmManager.class);
      long end = player.prefs.sharedPreferences.getLong("sleepTime", 0);
      // Setting the timer stores the end time and schedules an alarm at exactly that time.
      assertEquals(end, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
      // The end is 15 × 60000 = 900000 ms from now, give or take 1 s.
      assertEquals(System.currentTimeMillis() + 15 * 60000, end, 1000);
      assertEquals(R.drawable.ic_timer_on, drawable(player.sleepTimerIcon));

      player.sleepTimerButton.performClick();
      // Cancel removes the alarm and clears the stored flag.
      ShadowDialog.getLatestDialog().findViewById(R.id.timer_cancel).performClick();
      assertNull(shadowOf(alarms).peekNextScheduledAlarm());
      assertFalse(player.prefs.isSleepTimerSet());

      // Stores a running timer again, then calls the receiver directly, as the alarm would.
      player.prefs.setSleepTimer(true, end, 1);
      new SleepTimeReceiver().onReceive(app, new Intent());
      // Idling delivers ACTION_PAUSE to the service.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(PlayerAudioService.paused);
      assertFalse(player.prefs.isSleepTimerSet());
   }
}
