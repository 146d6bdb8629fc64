/*
 * Home screen whose four menu entries share MainMenuClickListener with actions 0 to 3. The ad
 * manager starts only after privacy consent. If AcceptPrivacy is stored, onPrivacyAccepted runs at
 * once. Otherwise a dialog offers accept (action 0) and read (action 1) through
 * PrivacyDialogClickListener.
 */
package net.andromo.dev524178.app500581.Activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.androidAd.adManager.AdNetworks.InterstitialAdManager;

import app.ui.listeners.ActivityBase;
import app.ui.listeners.MainMenuClickListener;
import app.ui.listeners.PrivacyDialogClickListener;
import net.andromo.dev524178.app500581.R;

public class ActivityMain extends ActivityBase {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      findViewById(R.id.menu_tracks).setOnClickListener(new MainMenuClickListener(this, 0));
      findViewById(R.id.menu_favourites).setOnClickListener(new MainMenuClickListener(this, 1));
      findViewById(R.id.menu_settings).setOnClickListener(new MainMenuClickListener(this, 2));
      findViewById(R.id.menu_apps).setOnClickListener(new MainMenuClickListener(this, 3));
      // A missing value counts as not accepted, so a first launch always sees the dialog.
      if (prefs.sharedPreferences.getBoolean("AcceptPrivacy", false)) {
         onPrivacyAccepted();
      } else {
         // Inflated with no parent because the view goes into the dialog.
         View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
         // Not cancelable, so back or an outside tap cannot close it without a choice.
         AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
         view.findViewById(R.id.privacy_accept).setOnClickListener(new PrivacyDialogClickListener(this, dialog, 0));
         view.findViewById(R.id.privacy_read).setOnClickListener(new PrivacyDialogClickListener(this, dialog, 1));
         dialog.show();
      }
   }

   /** Consent is given, so the ad networks may start. */
   public void onPrivacyAccepted() {
      // Called here for returning users and, by name, from the privacy listener.
      InterstitialAdManager.initialize(this);
   }
}
