/*
 * Shows a short toast for each status or result event: start, completion and failure each show a
 * different string resource. The stored object must be an ActivityPlayer, because every callback
 * casts it before use.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;

import results.ResultListener;
import status.StatusListener;

public final class ToastMessageListener implements StatusListener, ResultListener {
   public final Object activity;

   public ToastMessageListener(Object activity) {
      this.activity = activity;
   }

   @Override
   public void onStarted() {
      Context context = (ActivityPlayer)this.activity;
      // The toast uses the application context, so it does not hold onto the player activity while
      // it is shown.
      Toast.makeText(context.getApplicationContext(), context.getString(2131951776), Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onCompleted() {
      Context context = (ActivityPlayer)this.activity;
      Toast.makeText(context.getApplicationContext(), context.getString(2131951777), Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onFailed() {
      Context context = (ActivityPlayer)this.activity;
      Toast.makeText(context.getApplicationContext(), context.getString(2131951775), Toast.LENGTH_SHORT).show();
   }
}
