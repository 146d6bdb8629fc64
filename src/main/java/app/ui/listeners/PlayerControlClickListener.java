/*
 * Dispatches the player screen's button clicks by an action code fixed at construction. Shuffle
 * and repeat flip static flags on PlayerAudioService, while play/pause, next and previous go
 * through the activity's sendPlayerAction as action strings. The favourite, sleep-timer, ringtone
 * and reward actions work on activity state or build dialogs from inflated layouts. Those dialogs'
 * buttons get SleepTimerDialogListener, RewardAdClickListener, ActionClickListener or
 * SeekBarDialogClickListener instances, each handed the dialog it belongs to. Actions 7 and 9 are
 * gated first on the activity's actionBlocked flag and then on canPerformAction.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidAd.adManager.AdNetworks.InterstitialAdManager;
import com.warkiz.widget.IndicatorSeekBar;

import compat.CompatDialog;
import compat.DialogBuilder;

import java.util.Objects;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.Services.PlayerAudioService;

import utils.ActivityUtils;

public final class PlayerControlClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityPlayer player;
    public PlayerControlClickListener(ActivityPlayer player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View dlg) {
        ActivityPlayer parent = this.player;

        switch (action) {
            case 0:
                ActivityUtils.animateClick(dlg);
                // The icon and the static flag change together, so after each click the button
                // image matches the new flag value; the flag is static, so its value outlives this
                // activity.
                if (PlayerAudioService.shuffleEnabled) {
                    parent.shuffleButton.setImageResource(2131231171);
                    PlayerAudioService.shuffleEnabled = false;
                } else {
                    parent.shuffleButton.setImageResource(2131231172);
                    PlayerAudioService.shuffleEnabled = true;
                }
                break;
            case 1:
                ActivityUtils.animateClick(dlg);
                if (PlayerAudioService.repeatEnabled) {
                    parent.repeatButton.setImageResource(2131231165);
                    PlayerAudioService.repeatEnabled = false;
                } else {
                    parent.repeatButton.setImageResource(2131231166);
                    PlayerAudioService.repeatEnabled = true;
                }
                break;
            case 2:
                ActivityUtils.animateClick(dlg);
                // isFavourite decides the direction; favourites are added and removed by the
                // trackName and trackSource pair, and the icon and toast follow the same branch.
                if (parent.isFavourite()) {
                    parent.favouriteButton.setImageResource(2131231128);
                    parent.favourites.remove(parent.trackName, parent.trackSource);
                    // The message is two string resources with the track name between them.
                    Toast.makeText(parent.getApplicationContext(), parent.getString(2131952018) + " " + parent.trackName + " " + parent.getString(2131952019), Toast.LENGTH_SHORT).show();
                } else {
                    parent.favouriteButton.setImageResource(2131231126);
                    parent.favourites.add(parent.trackName, parent.trackSource);
                    Toast.makeText(parent.getApplicationContext(), parent.getString(2131951647) + " " + parent.trackName + " " + parent.getString(2131951648), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                ActivityUtils.animateClick(dlg);
                // Codes 3 and 4 only show a message; code 4 animates the favourite button rather
                // than the clicked view.
                Toast.makeText(parent.getApplicationContext(), parent.getString(2131951841), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                ActivityUtils.animateClick(parent.favouriteButton);
                Toast.makeText(parent.getApplicationContext(), parent.getString(2131951842), Toast.LENGTH_SHORT).show();
                break;
            case 5:
                ActivityUtils.animateClick(parent.sleepTimerButton);
                // With a timer already set, a cancelable dialog shows the remaining setting and
                // offers one button (code 0). Otherwise a non-cancelable picker opens, which can
                // only be closed through its own buttons.
                if (parent.prefs.isSleepTimerSet()) {
                    AlertDialog.Builder sleepTimerBuilder = new AlertDialog.Builder(parent);
                    View dialogSleepTime = parent.getLayoutInflater().inflate(2131558476, null);
                    sleepTimerBuilder.setView(dialogSleepTime);
                    sleepTimerBuilder.setCancelable(true);
                    AlertDialog alertSleepTimer = sleepTimerBuilder.create();
                    // The stored sleepTime is read with 0 as the default when the key is absent.
                    parent.showSleepTime(dialogSleepTime.findViewById(2131362020), parent.prefs.sharedPreferences.getLong("sleepTime", 0L));
                    dialogSleepTime.findViewById(2131362489).setOnClickListener(new SleepTimerDialogListener(parent, alertSleepTimer, 0));
                    // The window is transparent, so the inflated layout draws its own background.
                    Objects.requireNonNull(alertSleepTimer.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertSleepTimer.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(parent);
                    View dialogSleep = parent.getLayoutInflater().inflate(2131558477, null);
                    builder.setView(dialogSleep);
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    IndicatorSeekBar indicatorSeekBar = dialogSleep.findViewById(2131362190);
                    TextView minuteTextView = dialogSleep.findViewById(2131362558);
                    // The label starts at "1" plus a unit string; SeekChangeListener gets the same
                    // TextView and the seek bar, and SeekBarDialogClickListener gets the bar and
                    // the dialog.
                    minuteTextView.setText("1 " + parent.getString(2131951772));
                    dialogSleep.findViewById(2131362584).setOnClickListener(new dialogs.SeekBarDialogClickListener(parent, indicatorSeekBar, alertDialog, 2));
                    dialogSleep.findViewById(2131361989).setOnClickListener(new SleepTimerDialogListener(parent, alertDialog, 1));
                    indicatorSeekBar.setOnSeekChangeListener(new seekbar.SeekChangeListener(parent, minuteTextView));
                    Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                }
                break;
            case 6:
                ActivityUtils.animateClick(dlg);
                // The paused flag chooses the command: a playing track gets ACTION_PAUSE, a paused
                // one ACTION_PLAY.
                if (!PlayerAudioService.paused) {
                    parent.sendPlayerAction("ACTION_PAUSE");
                } else {
                    parent.sendPlayerAction("ACTION_PLAY");
                }
                break;
            case 7:
                ActivityUtils.animateClick(parent.adActionButton);
                // A blocked action shows a toast; when canPerformAction is false nothing visible
                // happens.
                if (!parent.actionBlocked) {
                    if (parent.canPerformAction()) {
                        // AdDialogAction with code 12 is handed to the interstitial manager as the
                        // action for this click.
                        InterstitialAdManager.showAdWithDialog(parent, dlg, new adactions.AdDialogAction(parent, 12));
                    }
                } else {
                    Toast.makeText(parent.getApplicationContext(), parent.getString(2131952056), Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                ActivityUtils.animateClick(parent.homeButton);
                try {
                    // Sends the user to the home screen without finishing the player; any
                    // exception from startActivity is swallowed, so the click just does nothing
                    // then.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    parent.startActivity(startMain);
                } catch (Exception ignored) {
                }
                break;
            case 9:
                ActivityUtils.animateClick(parent.ringtoneButton);
                if (!parent.actionBlocked) {
                    if (parent.canPerformAction()) {
                        // Setting a ringtone needs the write-settings permission. Without it, the
                        // system screen for this package opens, and the user has to press the
                        // button again after granting it.
                        if (Settings.System.canWrite(parent)) {
                            AlertDialog.Builder setRingDialog = new AlertDialog.Builder(parent);
                            View dialogRingView = parent.getLayoutInflater().inflate(2131558473, null);
                            setRingDialog.setView(dialogRingView);
                            setRingDialog.setCancelable(true);
                            AlertDialog dialogRing = setRingDialog.create();
                            // Four option buttons share SleepTimerDialogListener with codes 2 to
                            // 5, each getting the same dialog.
                            dialogRingView.findViewById(2131362259).setOnClickListener(new SleepTimerDialogListener(parent, dialogRing, 2));
                            dialogRingView.findViewById(2131362260).setOnClickListener(new SleepTimerDialogListener(parent, dialogRing, 3));
                            dialogRingView.findViewById(2131362258).setOnClickListener(new SleepTimerDialogListener(parent, dialogRing, 4));
                            dialogRingView.findViewById(2131362261).setOnClickListener(new SleepTimerDialogListener(parent, dialogRing, 5));
                            // Showing a dialog on a finishing activity can fail because its window
                            // is going away, so the dialog is skipped then.
                            if (!parent.isFinishing()) {
                                Objects.requireNonNull(dialogRing.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogRing.show();
                                // Size, gravity and animation are applied after show(), giving a
                                // full-width dialog at the bottom.
                                dialogRing.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialogRing.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogRing.getWindow().getAttributes().windowAnimations = 2132017480;
                                dialogRing.getWindow().setGravity(Gravity.BOTTOM);
                            }
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + parent.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            parent.startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(parent.getApplicationContext(), parent.getString(2131952056), Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                // Closes the player without the click animation the other codes use.
                parent.finish();
                break;
            case 11: {
                ActivityUtils.animateClick(dlg);
                // Name and index are captured when the dialog opens, so RewardAdClickListener
                // works on the track shown then, even if playback moves on.
                String trackName = parent.trackName;
                int position = parent.trackIndex;
                DialogBuilder dialogBuilder = new DialogBuilder(parent, 2132018386);
                final View dialogView = parent.getLayoutInflater().inflate(2131558475, null);
                // The dialog cannot be dismissed by back or an outside touch; it closes only
                // through its own buttons.
                dialogBuilder.setView(dialogView).params.cancelable = false;
                CompatDialog dialog = dialogBuilder.create();
                // The buttons below are wired even when the dialog was not shown.
                if (!parent.isFinishing()) {
                    dialog.show();
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                final LinearLayout actionButton = dialogView.findViewById(2131362223);
                final LinearLayout btnProgress = dialogView.findViewById(2131362222);
                // Resets the pair to idle: the action button visible and clickable, the progress
                // view hidden. Both views go to RewardAdClickListener.
                actionButton.setVisibility(View.VISIBLE);
                btnProgress.setVisibility(View.GONE);
                actionButton.setClickable(true);
                actionButton.setOnClickListener(new RewardAdClickListener(parent, actionButton, btnProgress, trackName, position, dialog));
                dialogView.findViewById(2131362010).setOnClickListener(new ActionClickListener(parent, dialog, 0));
                break;
            }
            case 12:
                ActivityUtils.animateClick(dlg);
                parent.sendPlayerAction("ACTION_NEXT");
                break;
            // Any code above 12 sends ACTION_PREVIOUS.
            default:
                ActivityUtils.animateClick(dlg);
                parent.sendPlayerAction("ACTION_PREVIOUS");
                break;
        }
    }
}
