/*
 * Click handler that starts a rewarded ad for one item on the player screen. It hides the button
 * row, shows the loading row and disables clicks on the button row. It then passes the player and
 * a new RewardAdCallback to RewardAdManager.loadAndShowRewardAd; the callback carries the item id,
 * position and dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.androidAd.adManager.AdNetworks.RewardAdManager;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;

import ads.RewardAdCallback;
import dialogs.AppDialog;

public final class RewardAdClickListener implements View.OnClickListener {
   public final AppDialog dialog;
   public final int position;
   public final LinearLayout buttonLayout;
   public final LinearLayout loadingLayout;
   public final String itemId;
   public final ActivityPlayer player;

   public RewardAdClickListener(ActivityPlayer player, LinearLayout buttonLayout, LinearLayout loadingLayout, String itemId, int position, AppDialog dialog) {
      this.player = player;
      this.buttonLayout = buttonLayout;
      this.loadingLayout = loadingLayout;
      this.itemId = itemId;
      this.position = position;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ActivityPlayer player = this.player;
      // Swap the button for the loading view while the ad loads
      LinearLayout buttonLayout = this.buttonLayout;
      buttonLayout.setVisibility(View.GONE);
      LinearLayout loadingLayout = this.loadingLayout;
      loadingLayout.setVisibility(View.VISIBLE);
      // The button row stays unclickable after this, and this listener never re-enables it or
      // swaps the two layouts back.
      buttonLayout.setClickable(false);
      String itemId = this.itemId;
      int position = this.position;
      AppDialog dialog = this.dialog;
      // The outcome of the ad is handled in the callback, which receives the item id, position and
      // dialog it needs.
      RewardAdManager.loadAndShowRewardAd(player, new RewardAdCallback(player, itemId, position, dialog));
   }
}
