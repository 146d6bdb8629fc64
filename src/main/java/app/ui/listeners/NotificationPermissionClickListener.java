/*
 * Click handler for the notification-permission screen. Action 0 requests POST_NOTIFICATIONS when
 * the device needs it and it is not yet granted, and otherwise calls the activity's proceed().
 * After a request under request code 22, this listener does not call proceed() itself.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import net.andromo.dev524178.app500581.Activities.PermissionNotification;

import permissions.PermissionUtils;
import utils.ActivityUtils;

public final class NotificationPermissionClickListener implements View.OnClickListener {
   public final int action;
   public final PermissionNotification activity;

   public NotificationPermissionClickListener(PermissionNotification activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PermissionNotification activity = this.activity;
      switch (this.action) {
         case 0:
            // Ask for the notification permission only where it is needed and not yet granted
            if (ActivityUtils.isTiramisuOrHigher()) {
               if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                  PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);
               } else {
                  activity.proceed();
               }
            } else {
               activity.proceed();
            }
            break;
         // Any action other than 0 skips the permission check entirely.
         default:
            activity.proceed();
      }

   }
}
