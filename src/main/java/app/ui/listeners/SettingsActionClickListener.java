/*
 * Click handler for rows on the settings screen, chosen by an integer action. Action 0 opens the
 * privacy screen, 1 rates the app, 2 shares a Play Store link through an ACTION_SEND intent, and
 * any other value opens the apps screen. Each branch first runs ActivityUtils.animateClick on the
 * row layout passed in, then starts its intent.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.andromo.dev524178.app500581.Activities.ActivityApps;
import net.andromo.dev524178.app500581.Activities.ActivityPrivacy;
import net.andromo.dev524178.app500581.Activities.ActivitySettings;

import utils.ActivityUtils;

public final class SettingsActionClickListener implements View.OnClickListener {
   public final LinearLayout layout;
   public final int action;
   public final ActivitySettings settings;

   public SettingsActionClickListener(ActivitySettings settings, LinearLayout layout, int action) {
      this.action = action;
      this.settings = settings;
      this.layout = layout;
   }

   @Override
   public final void onClick(View view) {
      LinearLayout layout = this.layout;
      Intent intent;
      Intent privacyIntent;
      Intent shareIntent;
      Context context;
      switch (this.action) {
         case 0:
            context = this.settings;
            ActivityUtils.animateClick(layout);
            // The intent is built with the application context but started from the activity, so
            // no NEW_TASK flag is needed here.
            privacyIntent = new Intent(context.getApplicationContext(), ActivityPrivacy.class);
            context.startActivity(privacyIntent);
            break;
         case 1:
            context = this.settings;
            ActivityUtils.animateClick(layout);
            ActivityUtils.rateApp(context.getApplicationContext());
            break;
         case 2:
            // Share a store link to this app
            context = this.settings;
            ActivityUtils.animateClick(layout);
            Context appContext = context.getApplicationContext();
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            StringBuilder text = new StringBuilder();
            // The message joins three string resources with fixed separators: first string, " : ",
            // second string, a blank line, third string, " : ", a blank line, then the store URL.
            text.append(appContext.getString(2131952048));
            text.append(" : ");
            text.append(appContext.getString(2131951645));
            text.append("\n\n");
            text.append(appContext.getString(2131952049));
            text.append(" : \n\n");
            text.append("https://play.google.com/store/apps/details?id=");
            // The package name makes the link point at this app; for example, a package
            // com.example.app ends the text with details?id=com.example.app.
            text.append(appContext.getPackageName());
            shareIntent = intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            shareIntent.setType("text/plain");
            // NEW_TASK is needed because this intent is started from the application context
            // rather than from the activity, and CLEAR_TASK also clears the target's task.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ActivityUtils.canHandleIntent(appContext, shareIntent)) {
               appContext.startActivity(shareIntent);
            } else {
               Toast.makeText(appContext, "There is no app available", Toast.LENGTH_SHORT).show();
            }
            break;
         // Any action other than 0, 1 or 2 opens the apps screen.
         default:
            context = this.settings;
            ActivityUtils.animateClick(layout);
            intent = new Intent(context.getApplicationContext(), ActivityApps.class);
            context.startActivity(intent);
      }

   }
}
