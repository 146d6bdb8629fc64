/*
 * Notification permission screen where allow (0) and skip (1) both go through
 * NotificationPermissionClickListener. proceed opens ActivityMain and finishes this screen, so
 * back does not return to it.
 */
package net.andromo.dev524178.app500581.Activities;

import android.content.Intent;
import android.os.Bundle;

import app.ui.listeners.ActivityBase;
import app.ui.listeners.NotificationPermissionClickListener;
import net.andromo.dev524178.app500581.R;

public class PermissionNotification extends ActivityBase {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_notification);
      findViewById(R.id.allow_button).setOnClickListener(new NotificationPermissionClickListener(this, 0));
      findViewById(R.id.skip_button).setOnClickListener(new NotificationPermissionClickListener(this, 1));
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Grant results are not checked, so request 22 moves on whether it was granted or denied.
      if (requestCode == 22) {
         proceed();
      }
   }

   public void proceed() {
      startActivity(new Intent(getApplicationContext(), ActivityMain.class));
      finish();
   }
}
