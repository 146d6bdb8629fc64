/*
 * Records a per-track unlock flag in shared preferences when the reward is earned, then closes the
 * dialog that offered the reward.
 */
package ads;

import com.androidAd.adManager.AdNetworks.RewardAdManager;

import dialogs.AppDialog;
import net.andromo.dev524178.app500581.Activities.ActivityPlayer;

/** The reward unlocks the track itemId and closes the reward dialog. */
public final class RewardAdCallback implements RewardAdManager.Callback {
   public final ActivityPlayer player;
   public final String itemId;
   public final int position;
   public final AppDialog dialog;

   public RewardAdCallback(ActivityPlayer player, String itemId, int position, AppDialog dialog) {
      this.player = player;
      this.itemId = itemId;
      this.position = position;
      this.dialog = dialog;
   }

   @Override
   public void onRewarded() {
      // canPerformAction reads "unlocked:" plus trackName, so the unlock is seen only when itemId
      // is that track name.
      player.prefs.editor.putBoolean("unlocked:" + itemId, true).apply();
      dialog.dismiss();
   }
}
