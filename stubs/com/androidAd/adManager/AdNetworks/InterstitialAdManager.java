/* Stand-in for the ad manager's interstitial ads: no ad service is reached and no ad is shown. */
package com.androidAd.adManager.AdNetworks;

import android.app.Activity;
import android.view.View;

import com.androidAd.adManager.AdNetworks.Interfaces.Interstitial.OnAdClosed;

public final class InterstitialAdManager {
   /** Set once the app has started the ad networks. */
   public static boolean initialized;

   private InterstitialAdManager() {
   }

   public static void initialize(Activity activity) {
      initialized = true;
   }

   /** Shows no ad: the ad counts as closed at once. */
   public static void showAdWithDialog(Activity activity, View view, OnAdClosed onAdClosed) {
      onAdClosed.onAdClosed();
   }
}
