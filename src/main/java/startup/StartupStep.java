/*
 * Runnable whose step code selects a startup action. Steps 0 to 3 forward to a static method on
 * the target's own type. Step 4 leaves the language screen, and any other step routes from the
 * splash screen. Both routes open the main screen unless notification permission is required and
 * not yet granted, in which case PermissionNotification opens instead.
 */
package startup;

import android.content.Intent;

import com.applovin.impl.sdk.d_2;
import com.applovin.impl.sdk.k_2;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import net.andromo.dev524178.app500581.Activities.ActivityLanguage;
import net.andromo.dev524178.app500581.Activities.ActivityMain;
import net.andromo.dev524178.app500581.Activities.ActivitySplash;
import net.andromo.dev524178.app500581.Activities.PermissionNotification;

import utils.ActivityUtils;

public final class StartupStep implements Runnable {
    public final int step;

    public final Object target;

    public StartupStep(Object target, int step) {
        this.step = step;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                ShowOperationState.a((ShowOperationState) target);
                break;
            case 1:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) target);
                break;
            case 2:
                d_2.a((d_2) target);
                break;
            case 3:
                k_2.b((k_2) target);
                break;
            case 4:
                // Reached from the language screen's continue button after a 100 ms delay; that
                // activity is finished again here.
                ActivityLanguage language = (ActivityLanguage) target;
                // When the platform needs no notification permission, the main screen opens
                // directly.
                if (ActivityUtils.requiresNotificationPermission()) {
                    if (ActivityUtils.hasNotificationPermission(language))
                        language.startActivity(new Intent(language.getApplicationContext(), ActivityMain.class));
                    else
                        language.startActivity(new Intent(language.getApplicationContext(), PermissionNotification.class));
                } else {
                    language.startActivity(new Intent(language.getApplicationContext(), ActivityMain.class));
                }
                language.finish();
                break;
            default:
                ActivitySplash splash = (ActivitySplash) target;
                // editLanguage defaults to false, so until a language has been picked and stored
                // the splash sends the user to the language screen.
                if (splash.prefs.sharedPreferences.getBoolean("editLanguage", false)) {
                    if (ActivityUtils.requiresNotificationPermission()) {
                        if (ActivityUtils.hasNotificationPermission(splash))
                            splash.startActivity(new Intent(splash.getApplicationContext(), ActivityMain.class));
                        else
                            splash.startActivity(new Intent(splash.getApplicationContext(), PermissionNotification.class));
                    } else {
                        splash.startActivity(new Intent(splash.getApplicationContext(), ActivityMain.class));
                    }
                    // Both branches finish the splash so it does not stay in the back stack.
                    splash.finish();
                } else {
                    splash.startActivity(new Intent(splash.getApplicationContext(), ActivityLanguage.class));
                    splash.finish();
                }
                break;
        }
    }
}
