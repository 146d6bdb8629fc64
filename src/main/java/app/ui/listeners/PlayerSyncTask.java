/*
 * Runnable that brings the player activity in line with PlayerAudioService's static track state,
 * refreshes it, or resumes playback, as chosen by the action code.
 */
package app.ui.listeners;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.Services.PlayerAudioService;

public final class PlayerSyncTask implements Runnable {
    public final int action;
    public final ActivityPlayer player;

    public PlayerSyncTask( ActivityPlayer player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        ActivityPlayer parent = this.player;
        String title;

        switch (action) {
            case 0:
                // The service's current name and source are copied into the activity first, so
                // updateTrackInfo and isFavourite below work on the new track.
                title = PlayerAudioService.currentTrackName;
                parent.trackName = title;
                parent.trackSource = PlayerAudioService.currentTrackSource;
                parent.titleView.setText(title);
                parent.updateTrackInfo();
                if (parent.isFavourite()) {
                    // The favourite icon is reset on each track change so it matches the new
                    // track's status.
                    parent.favouriteButton.setImageResource(2131231126);
                } else {
                    parent.favouriteButton.setImageResource(2131231128);
                }
                break;
            case 1:
                ActivityPlayer.refresh(parent);
                break;
            // Any code other than 0 or 1 sends ACTION_PLAY.
            default:
                parent.sendPlayerAction("ACTION_PLAY");
                break;
        }
    }
}
