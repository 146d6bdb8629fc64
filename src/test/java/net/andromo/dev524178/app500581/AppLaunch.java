/*
 * Runs a full launch with native graphics so that the saved screen has real pixels. The splash
 * activity is built from a launcher intent, the main looper is moved forward by the splash's own
 * DELAY_MILLIS so that its delayed navigation fires, and the activity it starts is built and drawn
 * to a bitmap.
 */
package net.andromo.dev524178.app500581;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import net.andromo.dev524178.app500581.Activities.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric (mvn -B test -Dtest=AppLaunch): the launcher intent opens
 * ActivitySplash, the splash delay passes, and the screen then in front is printed and saved as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {
   @Test
   public void launch() throws Exception {
      Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), ActivitySplash.class.getName());
      Robolectric.buildActivity(ActivitySplash.class, launcher).setup();
      // Moving forward exactly DELAY_MILLIS lets the splash's posted start run; with less time,
      // getNextStartedActivity would return null.
      ShadowLooper.idleMainLooper(ActivitySplash.DELAY_MILLIS, TimeUnit.MILLISECONDS);
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // The class is loaded from the intent's component name, so the test follows whichever screen
      // the splash chooses.
      Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      Activity screen = Robolectric.buildActivity(type, next).setup().get();
      System.out.println("Screen in front: " + type.getSimpleName());
      View root = screen.getWindow().getDecorView();
      // The bitmap takes the decor view's current size, so its drawing matches the laid-out
      // screen.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
         // The quality argument of 100 has no effect for PNG, which is lossless.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
   }
}
