/*
 * Handles the two buttons of the privacy dialog on the main screen. Code 0 records acceptance,
 * tells the activity and closes the dialog; any other code opens the policy page in an external
 * app and closes the dialog without recording anything.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.andromo.dev524178.app500581.Activities.ActivityMain;

import utils.ActivityUtils;

public final class PrivacyDialogClickListener implements View.OnClickListener{


    public final int action;

    public final ActivityMain activity;

    public final AlertDialog dialog;


    public PrivacyDialogClickListener(ActivityMain activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View dlg) {
        AlertDialog dialog = this.dialog;
        ActivityMain parent = this.activity;

        switch (action) {
            case 0:
                // The flag is written before onPrivacyAccepted runs and the dialog is cancelled.
                SharedPreferences.Editor editor = parent.prefs.editor;
                editor.putBoolean("AcceptPrivacy", true);
                editor.apply();
                parent.onPrivacyAccepted();
                dialog.cancel();
                break;
            default:
                Context ctx = parent.getApplicationContext();
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                // NEW_TASK is needed because the intent is started from the application context
                // rather than from an activity.
                web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                web.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Checking for a handler first avoids the exception startActivity throws when no
                // app can open the page; a toast appears instead.
                if (ActivityUtils.canHandleIntent(ctx, web)) {
                    ctx.startActivity(web);
                } else {
                    Toast.makeText(ctx, "There is no app available", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the page opened.
                dialog.cancel();
                break;
        }
    }
}
