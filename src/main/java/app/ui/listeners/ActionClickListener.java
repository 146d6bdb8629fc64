/*
 * Click handler whose behavior is chosen by an integer action fixed at construction, together with
 * a host activity and a payload whose type depends on that action. Action 0 treats the activity as
 * ActivityPlayer and the payload as AppDialog, and dismisses the dialog. Any other value treats
 * them as UpdateActivity and PreferencesHolder, and opens the URL stored under "deepLink" in a
 * fresh task.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.Activities.UpdateActivity;

import dialogs.AppDialog;
import preferences.PreferencesHolder;
import utils.ActivityUtils;

public final class ActionClickListener implements View.OnClickListener {
   public final Object payload;
   public final int action;
   public final ActivityBase activity;

   public ActionClickListener(ActivityBase activity, Object payload, int action) {
      this.action = action;
      this.activity = activity;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      ActivityBase activity = this.activity;
      Object payload = this.payload;
      switch (this.action) {
         case 0:
            // The dialog is dismissed only while the activity is not finishing, so the listener
            // does not touch a dialog whose window is being torn down.
            if (!((ActivityPlayer)activity).isFinishing()) {
               ((AppDialog)payload).dismiss();
            }
            break;
         // Every non-zero action needs an UpdateActivity host and a PreferencesHolder payload,
         // because both are cast without a type check.
         default:
            // Open the stored deep link, if any
            UpdateActivity updateActivity = (UpdateActivity)activity;
            SharedPreferences preferences = ((PreferencesHolder) payload).sharedPreferences;
            if (!preferences.getString("deepLink", "").isEmpty()) {
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString("deepLink", "")));
               // NEW_TASK with CLEAR_TASK starts the link's target in a fresh task, and CLEAR_TOP
               // is added on top of those two flags.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               // Checking for an activity that can handle the intent before starting it turns a
               // missing handler into a short toast instead of an ActivityNotFoundException.
               if (ActivityUtils.canHandleIntent(updateActivity, intent)) {
                  updateActivity.startActivity(intent);
               } else {
                  Toast.makeText(updateActivity.getApplicationContext(), "There is no app available", Toast.LENGTH_SHORT).show();
               }
            }
      }

   }
}
