/*
 * Keeps one static MediaPlayer for the track list it is started with and drives that player from
 * in-app broadcasts. onStartCommand stores the names and sources arrays and calls play. play
 * releases any earlier player, prepares the chosen source asynchronously and announces
 * ACTION_TRACK. onPrepared starts playback unless a pause arrived first. The static fields are
 * state that other classes and the tests read and set directly. onCompletion picks the next index,
 * and onDestroy unregisters the receiver and releases the player.
 */
package net.andromo.dev524178.app500581.Services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

/**
 * Plays the list of tracks it is started with ("names", "sources", "position") and answers the
 * player's broadcasts. Each new track is announced with ACTION_TRACK.
 */
public class PlayerAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
   public static final String ACTION_TRACK = "ACTION_TRACK";
   public static boolean shuffleEnabled;
   public static boolean repeatEnabled;
   public static boolean paused;
   public static boolean prepared;
   public static String currentTrackName;
   public static String currentTrackSource;
   public static int currentIndex;
   public static MediaPlayer mediaPlayer;

   public String[] names;
   public String[] sources;
   public Broadcaster broadcaster;
   public Random random = new Random();

   public final BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         handle(intent);
      }
   };

   @Override
   public void onCreate() {
      super.onCreate();
      broadcaster = new Broadcaster(this);
      // The receiver stays registered for the service's whole life and onDestroy removes it.
      // handle treats any action other than the first four as a seek.
      broadcaster.register(receiver, "ACTION_PLAY", "ACTION_PAUSE", "ACTION_NEXT", "ACTION_PREVIOUS", "ACTION_SEEK_TO");
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      names = intent.getStringArrayExtra("names");
      sources = intent.getStringArrayExtra("sources");
      play(intent.getIntExtra("position", 0));
      // START_NOT_STICKY means the system does not recreate the service with a null intent after
      // the process is killed.
      return START_NOT_STICKY;
   }

   public void play(int index) {
      // index must be valid in both arrays, because names and sources are paired by position.
      currentIndex = index;
      currentTrackName = names[index];
      currentTrackSource = sources[index];
      if (mediaPlayer != null) {
         mediaPlayer.release();
      }
      // Both flags are cleared before the new player exists, so ACTION_PLAY and ACTION_PAUSE only
      // change flags while it prepares, and every new track starts unpaused.
      prepared = false;
      paused = false;
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
      try {
         mediaPlayer.setDataSource(this, Uri.parse(currentTrackSource));
         // prepareAsync returns at once, and onPrepared later sets prepared and starts the track.
         mediaPlayer.prepareAsync();
      } catch (IOException e) {
         Log.w("PlayerAudioService", "Cannot play " + currentTrackSource, e);
      }
      // Sent after the current track fields are set, so anything reacting to ACTION_TRACK sees the
      // new index and name.
      broadcaster.send(new Intent(ACTION_TRACK));
   }

   public void handle(Intent intent) {
      int count = sources.length;
      switch (intent.getAction()) {
         case "ACTION_PLAY":
            paused = false;
            // Before preparation only the flag changes, and onPrepared then follows it.
            if (prepared) {
               mediaPlayer.start();
            }
            break;
         case "ACTION_PAUSE":
            paused = true;
            if (prepared) {
               mediaPlayer.pause();
            }
            break;
         case "ACTION_NEXT":
            // Wraps forward: with 3 tracks, index 2 gives (2 + 1) % 3 = 0.
            play((currentIndex + 1) % count);
            break;
         case "ACTION_PREVIOUS":
            // Adding count keeps the value non-negative: with 3 tracks, index 0 gives (0 - 1 + 3)
            // % 3 = 2.
            play((currentIndex - 1 + count) % count);
            break;
         default:
            if (prepared) {
               // The target position in milliseconds arrives as the string extra ACTION_PAYLOAD,
               // for example "5000".
               mediaPlayer.seekTo(Integer.parseInt(intent.getStringExtra("ACTION_PAYLOAD")));
            }
      }
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      prepared = true;
      if (!paused) {
         player.start();
      }
   }

   /** Repeat plays the same track again, shuffle a random one, otherwise the next (wrapping). */
   @Override
   public void onCompletion(MediaPlayer player) {
      // Repeat is checked first, so with repeat and shuffle both on, the same track plays again.
      if (repeatEnabled) {
         play(currentIndex);
      } else if (shuffleEnabled) {
         play(random.nextInt(sources.length));
      } else {
         play((currentIndex + 1) % sources.length);
      }
   }

   @Override
   public void onDestroy() {
      unregisterReceiver(receiver);
      if (mediaPlayer != null) {
         mediaPlayer.release();
         mediaPlayer = null;
      }
      // Reset so that handle does not treat the released player as ready.
      prepared = false;
      super.onDestroy();
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Binding is not supported; the service is only started.
      return null;
   }
}
