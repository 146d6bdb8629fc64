/*
 * Runs when an interstitial closes and passes the player's save step the music option, so the ad
 * always plays before the track is copied.
 */
package adactions;

import com.androidAd.adManager.AdNetworks.Interfaces.Interstitial.OnAdClosed;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;

/** Action 12, after the interstitial: saves the current track into the device's music. */
public final class AdDialogAction implements OnAdClosed {
   public final ActivityPlayer player;
   public final int action;

   public AdDialogAction(ActivityPlayer player, int action) {
      this.player = player;
      this.action = action;
   }

   @Override
   public void onAdClosed() {
      // saveTrack downloads an http source first; any other source is stored directly.
      player.saveTrack(ActivityPlayer.OPTION_MUSIC);
   }
}
