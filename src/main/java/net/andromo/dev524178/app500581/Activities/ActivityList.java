/*
 * Shows track names in a ListView and reloads them on every onResume; load is the hook subclasses
 * override to supply other arrays. names and sources are kept parallel. A tap builds a player
 * intent and hands it to the interstitial manager inside an EventLoaderTask.
 */
package net.andromo.dev524178.app500581.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidAd.adManager.AdNetworks.InterstitialAdManager;

import app.ui.listeners.ActivityBase;
import events.EventLoaderTask;
import net.andromo.dev524178.app500581.R;
import wrappers.ActivityWrapper;

/** The app's tracks; a tap opens the player on that track after the interstitial. */
public class ActivityList extends ActivityBase implements AdapterView.OnItemClickListener {
   public ListView listView;
   public String[] names;
   public String[] sources;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      listView = new ListView(this);
      listView.setOnItemClickListener(this);
      setContentView(listView);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reloading on every resume lets a subclass show data that changed while the screen was
      // hidden.
      load();
   }

   protected void load() {
      // The two arrays must match in length and order, because one position indexes both.
      show(getResources().getStringArray(R.array.track_names), getResources().getStringArray(R.array.track_sources));
   }

   protected void show(String[] names, String[] sources) {
      this.names = names;
      this.sources = sources;
      // A new adapter each time replaces the previous rows.
      listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
   }

   protected Intent playerIntent(int position) {
      // ActivityPlayer reads these three extras: the full arrays and the tapped index.
      return new Intent(getApplicationContext(), ActivityPlayer.class)
            .putExtra("names", names).putExtra("sources", sources).putExtra("position", position);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Kind 3 with the wrapped activity; the task runs only after the ad dialog.
      InterstitialAdManager.showAdWithDialog(this, view, new EventLoaderTask(new ActivityWrapper(this), 3, playerIntent(position)));
   }
}
