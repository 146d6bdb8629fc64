/*
 * Handles clicks on the language-choice screen, with the action code fixed at construction
 * choosing the behaviour. Codes 0 and 1 mark one of the two language buttons as chosen, swap their
 * backgrounds, make the continue button fully opaque and store the choice in the activity's shared
 * preferences. Code 2 proceeds only once a language has been picked: it finishes the activity and
 * posts a StartupStep of step 4 after 100 ms. Any other code goes back to the settings screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import net.andromo.dev524178.app500581.Activities.ActivityLanguage;
import net.andromo.dev524178.app500581.Activities.ActivitySettings;

import startup.StartupStep;
import utils.ActivityUtils;

public final class LanguageClickListener implements View.OnClickListener{


    /**
     * Picks the branch onClick runs, so one class can serve every button on the screen.
     */
    public final int action;

    public final ActivityLanguage activity;
    public LanguageClickListener(ActivityLanguage activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View dlg) {
        ActivityLanguage parent = this.activity;

        switch (action) {
            case 0: {
                ActivityUtils.animateClick(dlg);
                parent.languageSelected = true;
                parent.firstLanguageButton.setBackgroundResource(2131231284);
                parent.secondLanguageButton.setBackgroundResource(2131231285);
                parent.continueButton.setAlpha(1.0f);
                // Code 0 stores LanguagePref 0 but code 1 stores 2, so the stored value is not the
                // button index. Setting editLanguage to true is what lets the splash step in
                // StartupStep skip this screen on later launches.
                SharedPreferences.Editor editor = parent.prefs.editor;
                editor.putInt("LanguagePref", 0);
                editor.putBoolean("editLanguage", true);
                editor.apply();
                break;
            }
            case 1: {
                ActivityUtils.animateClick(dlg);
                parent.languageSelected = true;
                parent.firstLanguageButton.setBackgroundResource(2131231285);
                parent.secondLanguageButton.setBackgroundResource(2131231284);
                parent.continueButton.setAlpha(1.0f);
                SharedPreferences.Editor editor = parent.prefs.editor;
                editor.putInt("LanguagePref", 2);
                editor.putBoolean("editLanguage", true);
                editor.apply();
                break;
            }
            case 2:
                ActivityUtils.animateClick(dlg);
                // Without a selection made in this activity instance, continue does nothing; the
                // opaque continue button set by codes 0 and 1 is the only visual cue.
                if (parent.languageSelected) {
                    parent.finish();
                    // Step 4 picks the main screen or the notification-permission screen and then
                    // calls finish on this same activity again.
                    new Handler().postDelayed(new StartupStep(parent, 4), 100);
                }
                break;
            default:
                parent.startActivity(new Intent(parent.getApplicationContext(), ActivitySettings.class));
                parent.finish();
                break;
        }
    }
}
