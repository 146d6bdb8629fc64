/*
 * Routes the main menu's buttons to their screens by an action code fixed at construction: 0 opens
 * the list, 1 the favourites, 2 the settings, and any other code the apps screen. Every branch
 * animates the clicked view first. Favourites is the only branch that waits for an interstitial;
 * the others start their activity at once.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.androidAd.adManager.AdNetworks.InterstitialAdManager;

import events.EventLoaderTask;

import net.andromo.dev524178.app500581.Activities.ActivityApps;
import net.andromo.dev524178.app500581.Activities.ActivityFavourite;
import net.andromo.dev524178.app500581.Activities.ActivityList;
import net.andromo.dev524178.app500581.Activities.ActivityMain;
import net.andromo.dev524178.app500581.Activities.ActivitySettings;

import utils.ActivityUtils;

public final class MainMenuClickListener implements View.OnClickListener{


    /**
     * 0 list, 1 favourites, 2 settings, anything else apps.
     */
    public final int action;

    public final ActivityMain activity;

    public MainMenuClickListener(ActivityMain activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View dlg) {
        ActivityMain parent = this.activity;

        switch (action) {
            case 0:
                ActivityUtils.animateClick(dlg);
                parent.startActivity(new Intent(parent.getApplicationContext(), ActivityList.class));
                break;
            case 1:
                ActivityUtils.animateClick(dlg);
                Intent favouritesIntent = new Intent(parent.getApplicationContext(), ActivityFavourite.class);
                // Only favourites goes through an interstitial. Kind 4 is neither 2 nor 3, so
                // EventLoaderTask.onAdClosed takes its ActivityMain branch and starts the intent once the
                // ad closes.
                InterstitialAdManager.showAdWithDialog(parent, dlg, new EventLoaderTask(parent, 4, favouritesIntent));
                break;
            case 2:
                ActivityUtils.animateClick(dlg);
                parent.startActivity(new Intent(parent.getApplicationContext(), ActivitySettings.class));
                // Settings replaces the main menu: finishing removes it from the back stack, while
                // the list, favourites and apps branches leave it underneath.
                parent.finish();
                break;
            // Catches every code other than 0 to 2.
            default:
                ActivityUtils.animateClick(dlg);
                parent.startActivity(new Intent(parent.getApplicationContext(), ActivityApps.class));
                break;
        }
    }
}
