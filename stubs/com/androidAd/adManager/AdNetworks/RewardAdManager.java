/* Stand-in for the ad manager's rewarded ads: no ad service is reached and no ad is shown. */
package com.androidAd.adManager.AdNetworks;

import android.app.Activity;

public final class RewardAdManager {
   public interface Callback {
      void onRewarded();
   }

   private RewardAdManager() {
   }

   /** Shows no ad: the reward is granted at once. */
   public static void loadAndShowRewardAd(Activity activity, Callback callback) {
      callback.onRewarded();
   }
}
