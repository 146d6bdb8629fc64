/*
 * Language picker screen. The four buttons share LanguageClickListener: actions 0 and 1 are the
 * two languages, 2 is continue and 3 is back. The public fields let that listener reach the
 * buttons and selection state.
 */
package net.andromo.dev524178.app500581.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.listeners.ActivityBase;
import app.ui.listeners.LanguageClickListener;
import net.andromo.dev524178.app500581.R;

public class ActivityLanguage extends ActivityBase {
   public boolean languageSelected;
   public Button firstLanguageButton;
   public Button secondLanguageButton;
   public Button continueButton;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_language);
      firstLanguageButton = findViewById(R.id.first_language);
      secondLanguageButton = findViewById(R.id.second_language);
      continueButton = findViewById(R.id.continue_button);
      Button back = findViewById(R.id.back_button);
      firstLanguageButton.setOnClickListener(new LanguageClickListener(this, 0));
      secondLanguageButton.setOnClickListener(new LanguageClickListener(this, 1));
      continueButton.setOnClickListener(new LanguageClickListener(this, 2));
      back.setOnClickListener(new LanguageClickListener(this, 3));
      // A missing extra counts as false, so the back button keeps the visibility set in the
      // layout.
      if (getIntent().getBooleanExtra("EXTRA_SETTINGS", false)) {
         back.setVisibility(View.VISIBLE);
      }
   }
}
