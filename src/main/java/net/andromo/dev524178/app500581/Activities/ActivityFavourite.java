/*
 * Reuses ActivityList's list, reload on resume and player intent, but reads names and sources from
 * FavouriteHolder. A tap runs EventLoaderTask with kind 2 and the favourites holder instead of the
 * wrapped activity.
 */
package net.andromo.dev524178.app500581.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.androidAd.adManager.AdNetworks.InterstitialAdManager;

import events.EventLoaderTask;
import favourites.FavouriteHolder;

import java.util.List;

/** The favourite tracks, read again each time the screen comes back. */
public class ActivityFavourite extends ActivityList {
   public FavouriteHolder favourites;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Created before super.onCreate, so the holder exists before any ActivityList step runs.
      favourites = new FavouriteHolder(this);
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void load() {
      List<String[]> entries = favourites.entries();
      String[] names = new String[entries.size()];
      String[] sources = new String[entries.size()];
      // Builds parallel arrays in stored order, so list row i and sources[i] are the same entry.
      for (int i = 0; i < names.length; i++) {
         names[i] = entries.get(i)[0];
         sources[i] = entries.get(i)[1];
      }
      // show keeps both arrays, so playerIntent indexes the same order the list shows.
      show(names, sources);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      InterstitialAdManager.showAdWithDialog(this, view, new EventLoaderTask(favourites, 2, playerIntent(position)));
   }
}
