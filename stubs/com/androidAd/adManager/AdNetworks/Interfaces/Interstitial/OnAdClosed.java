/* Stand-in for the ad manager's interstitial callback. */
package com.androidAd.adManager.AdNetworks.Interfaces.Interstitial;

public interface OnAdClosed {
   void onAdClosed();
}
