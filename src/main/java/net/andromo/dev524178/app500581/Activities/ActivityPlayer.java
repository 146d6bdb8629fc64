/*
 * Player screen for PlayerAudioService, which it reads through that service's static fields as
 * shared state. The controls act through PlayerControlClickListener. Each ACTION_TRACK broadcast
 * runs PlayerSyncTask kind 0, and while the screen is resumed, refresh reposts kind 1 every
 * second. onCreate either syncs with a matching track already loaded or starts the service with
 * its own intent extras. Saving copies the audio, downloading http sources first, into a new
 * MediaStore entry and can make it a system default sound.
 */
package net.andromo.dev524178.app500581.Activities;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;

import app.ui.listeners.ActivityBase;
import app.ui.listeners.PlayerControlClickListener;
import app.ui.listeners.PlayerSyncTask;
import app.ui.listeners.SeekBarProgressListener;
import app.ui.listeners.ToastMessageListener;
import favourites.FavouriteHolder;
import net.andromo.dev524178.app500581.R;
import net.andromo.dev524178.app500581.Services.Broadcaster;
import net.andromo.dev524178.app500581.Services.PlayerAudioService;
import preferences.PreferencesHolder;

/**
 * Plays the track list of its intent ("names", "sources", "position") through PlayerAudioService.
 * Saving options: 0 ringtone, 1 notification, 2 alarm, 3 all three, OPTION_MUSIC the music.
 */
public class ActivityPlayer extends ActivityBase {
   /**
    * Sits past the three defaults and their combination, so store sets only IS_MUSIC and no
    * default.
    */
   public static final int OPTION_MUSIC = 4;
   /**
    * Indexed by options 0 to 3 for the success toast; OPTION_MUSIC never reaches it.
    */
   private static final int[] OPTION_LABELS = {R.string.ringtone, R.string.notification, R.string.alarm, R.string.all_three};

   public String trackName;
   public String trackSource;
   /**
    * Starts as trackSource and becomes the service's current source in updateTrackInfo. Saving
    * uses this value, while favourites and unlocks use trackName and trackSource.
    */
   public String audioSource;
   public int trackIndex;
   public TextView titleView;
   public SeekBar seekBar;
   public Button playButton;
   public ImageView shuffleButton;
   public ImageView repeatButton;
   public ImageView favouriteButton;
   public ImageView sleepTimerButton;
   public ImageView sleepTimerIcon;
   public View adActionButton;
   public View homeButton;
   public View ringtoneButton;
   public FavouriteHolder favourites;
   public PreferencesHolder appPreferences;
   public Broadcaster broadcaster;
   /**
    * Set when a download starts and cleared on the UI thread when it finishes, whether it worked
    * or not.
    */
   public boolean actionBlocked;
   /**
    * Controls refresh's once-a-second repost; it is true only between onResume and onPause.
    */
   public boolean resumed;
   /**
    * A main-looper handler, so posted syncs touch views on the UI thread; onPause clears
    * everything queued on it.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());

   public final BroadcastReceiver trackReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // Kind 0 is the same sync onCreate runs when the service already holds this track.
         new PlayerSyncTask(ActivityPlayer.this, 0).run();
      }
   };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_player);
      // The same object as prefs, under a second name.
      appPreferences = prefs;
      favourites = new FavouriteHolder(this);
      broadcaster = new Broadcaster(this);
      titleView = findViewById(R.id.track_title);
      seekBar = findViewById(R.id.seek_bar);
      playButton = findViewById(R.id.play_button);
      shuffleButton = findViewById(R.id.shuffle_button);
      repeatButton = findViewById(R.id.repeat_button);
      favouriteButton = findViewById(R.id.favourite_button);
      sleepTimerButton = findViewById(R.id.sleep_timer_button);
      // The same view as sleepTimerButton, under the name SeekBarDialogClickListener uses.
      sleepTimerIcon = sleepTimerButton;
      adActionButton = findViewById(R.id.download_button);
      homeButton = findViewById(R.id.home_button);
      ringtoneButton = findViewById(R.id.ringtone_button);
      seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
      // Each control's action is its index here. Until the service announces the track, play (3)
      // and favourite (4) only say it is loading.
      int[] controls = {R.id.shuffle_button, R.id.repeat_button, 0, R.id.play_button, R.id.favourite_button, R.id.sleep_timer_button,
            0, R.id.download_button, R.id.home_button, R.id.ringtone_button, R.id.close_button, 0, R.id.next_button, R.id.previous_button};
      // Zero entries get no view. Actions 2 and 6 are attached later by updateTrackInfo, and
      // canPerformAction calls 11 directly.
      for (int action = 0; action < controls.length; action++) {
         if (controls[action] != 0) {
            findViewById(controls[action]).setOnClickListener(new PlayerControlClickListener(this, action));
         }
      }
      // Always starts with the off image, whatever isFavourite would return.
      favouriteButton.setImageResource(R.drawable.ic_favourite_off);
      shuffleButton.setImageResource(PlayerAudioService.shuffleEnabled ? R.drawable.ic_shuffle_on : R.drawable.ic_shuffle_off);
      repeatButton.setImageResource(PlayerAudioService.repeatEnabled ? R.drawable.ic_repeat_on : R.drawable.ic_repeat_off);
      // A stored timer shows the on icon; otherwise the off icon follows the theme.
      if (prefs.isSleepTimerSet()) {
         sleepTimerIcon.setImageResource(R.drawable.ic_timer_on);
      } else {
         sleepTimerIcon.setImageResource(prefs.isDarkTheme() ? R.drawable.ic_timer_off_dark : R.drawable.ic_timer_off_light);
      }
      // Registered once here, so track broadcasts keep arriving while the screen is paused.
      broadcaster.register(trackReceiver, PlayerAudioService.ACTION_TRACK);

      Intent intent = getIntent();
      // names and sources must be present; position defaults to 0, so a tap on row 3 shows
      // names[3].
      int position = intent.getIntExtra("position", 0);
      trackName = intent.getStringArrayExtra("names")[position];
      trackSource = intent.getStringArrayExtra("sources")[position];
      audioSource = trackSource;
      titleView.setText(trackName);
      // Opening the track that is already loaded only syncs state (kinds 0 and 2) and does not
      // restart playback. Any other track, or no player, sends this intent's extras to the
      // service.
      if (PlayerAudioService.mediaPlayer != null && trackSource.equals(PlayerAudioService.currentTrackSource)) {
         new PlayerSyncTask(this, 0).run();
         new PlayerSyncTask(this, 2).run();
      } else {
         startService(new Intent(this, PlayerAudioService.class).putExtras(intent));
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Set before refresh, so its first call schedules the next.
      resumed = true;
      refresh(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      resumed = false;
      // Drops pending refreshes, which stops the one-second loop while the screen is hidden.
      handler.removeCallbacksAndMessages(null);
   }

   @Override
   protected void onDestroy() {
      unregisterReceiver(trackReceiver);
      super.onDestroy();
   }

   public boolean isFavourite() {
      // Checks the track the screen opened with, not the service's current audioSource.
      return favourites.contains(trackName, trackSource);
   }

   public void sendPlayerAction(String action) {
      // Controls reach the service by broadcast, not by direct calls.
      broadcaster.send(new Intent(action));
   }

   /** Takes the service's current track; play and favourite now act on it. */
   public void updateTrackInfo() {
      // Reads the service's static state, so it belongs after the service has announced a track.
      trackIndex = PlayerAudioService.currentIndex;
      audioSource = PlayerAudioService.currentTrackSource;
      // Replaces the loading-only handlers 3 and 4 with actions 6 and 2.
      playButton.setOnClickListener(new PlayerControlClickListener(this, 6));
      favouriteButton.setOnClickListener(new PlayerControlClickListener(this, 2));
   }

   /** Shows the service's progress and state, and runs again in a second while the screen shows. */
   public static void refresh(ActivityPlayer player) {
      MediaPlayer mediaPlayer = PlayerAudioService.mediaPlayer;
      // Until the player is prepared the duration can't be read, so the bar keeps its last values.
      if (mediaPlayer != null && PlayerAudioService.prepared) {
         // max is the duration in ms, so progress and max use the same unit.
         player.seekBar.setMax(mediaPlayer.getDuration());
         player.seekBar.setProgress(mediaPlayer.getCurrentPosition());
      }
      // The label names the action a tap would take: Play while paused.
      player.playButton.setText(PlayerAudioService.paused ? R.string.play : R.string.pause);
      if (player.resumed) {
         // Each run posts PlayerSyncTask 1, which calls back in here, so one onResume starts a
         // loop that onPause ends.
         player.handler.postDelayed(new PlayerSyncTask(player, 1), 1000);
      }
   }

   public void showSleepTime(TextView text, long time) {
      // Formats the end time with the device's 12 or 24 hour setting.
      text.setText(getString(R.string.timer_ends, DateFormat.getTimeFormat(this).format(new Date(time))));
   }

   /** True for an unlocked track; otherwise the reward dialog opens. */
   public boolean canPerformAction() {
      // The key is per track name; RewardAdCallback writes the same prefix plus its itemId.
      if (prefs.sharedPreferences.getBoolean("unlocked:" + trackName, false)) {
         return true;
      }
      // Action 11 has no button; it runs here by hand with the ad view.
      new PlayerControlClickListener(this, 11).onClick(adActionButton);
      return false;
   }

   public void saveTrack(int option) {
      // Any source that starts with http, including https, is downloaded before it is stored.
      if (audioSource.startsWith("http")) {
         handleStreamOption(option);
      } else {
         handleLocalOption(option);
      }
   }

   public void handleLocalOption(int option) {
      // A local source is parsed as a URI and copied in directly; a false result shows the failure
      // toast.
      if (!store(Uri.parse(audioSource), option)) {
         new ToastMessageListener(this).onFailed();
      } else if (option == OPTION_MUSIC) {
         new ToastMessageListener(this).onCompleted();
      } else {
         // For example, option 1 fills the ringtone_set text with the notification label.
         Toast.makeText(getApplicationContext(), getString(R.string.ringtone_set, getString(OPTION_LABELS[option])), Toast.LENGTH_SHORT).show();
      }
   }

   /** Downloads the stream on a background thread, then stores it as a local track. */
   public void handleStreamOption(int option) {
      ToastMessageListener listener = new ToastMessageListener(this);
      // A fixed cache name, so each download overwrites the one before it.
      File file = new File(getCacheDir(), "download");
      // Copied now so the thread still uses the right source if audioSource changes during the
      // download.
      String source = audioSource;
      actionBlocked = true;
      listener.onStarted();
      new Thread(() -> {
         boolean downloaded;
         try (InputStream in = new URL(source).openStream(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            downloaded = true;
         } catch (IOException e) {
            downloaded = false;
         }
         // The lambda below needs an effectively final copy of the result.
         boolean done = downloaded;
         // store and the toasts run on the UI thread after the copy has finished.
         runOnUiThread(() -> {
            actionBlocked = false;
            // When the download failed, store is skipped and the failure toast shows.
            if (done && store(Uri.fromFile(file), option)) {
               listener.onCompleted();
            } else {
               listener.onFailed();
            }
         });
      }).start();
   }

   /** Copies the track into a new MediaStore audio entry and makes it the default of its option. */
   private boolean store(Uri source, int option) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DISPLAY_NAME, trackName);
      values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
      // Option 3 sets all three flags, and OPTION_MUSIC sets only IS_MUSIC.
      values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, option == 0 || option == 3);
      values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, option == 1 || option == 3);
      values.put(MediaStore.Audio.AudioColumns.IS_ALARM, option == 2 || option == 3);
      values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, option == OPTION_MUSIC);
      try {
         // insert creates the entry that the copy below fills.
         Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
         // Both streams close when the copy ends, even on error.
         try (InputStream in = getContentResolver().openInputStream(source); OutputStream out = getContentResolver().openOutputStream(uri)) {
            copy(in, out);
         }
         // RingtoneManager's types are 1, 2 and 4, so option i is type 1 << i.
         for (int i = 0; i < 3; i++) {
            // For example, option 1 sets type 2, option 3 sets types 1, 2 and 4, and OPTION_MUSIC
            // (4) matches none.
            if (option == i || option == 3) {
               RingtoneManager.setActualDefaultRingtoneUri(this, 1 << i, uri);
            }
         }
         return true;
      } catch (IOException | RuntimeException e) {
         return false;
      }
   }

   private static void copy(InputStream in, OutputStream out) throws IOException {
      byte[] buffer = new byte[8192];
      // Copies 8 KB at a time and stops when read returns -1 at the end of the stream.
      for (int n; (n = in.read(buffer)) > 0; ) {
         out.write(buffer, 0, n);
      }
   }
}
