/*
 * Updates a TextView while an IndicatorSeekBar moves, building the text from the progress value
 * and the localized minutes string.
 */
package seekbar;

import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import net.andromo.dev524178.app500581.Activities.ActivityPlayer;
import net.andromo.dev524178.app500581.R;

/** Shows the sleep timer's chosen minutes in its label. */
public final class SeekChangeListener implements IndicatorSeekBar.OnSeekChangeListener {
   public final ActivityPlayer player;
   public final TextView label;

   public SeekChangeListener(ActivityPlayer player, TextView label) {
      this.player = player;
      this.label = label;
   }

   @Override
   public void onSeeking(IndicatorSeekBar seekBar, int progress) {
      // Progress is used as-is as the minute count: progress 15 gives "15 minutes", as PlayerTest
      // checks.
      label.setText(progress + " " + player.getString(R.string.minutes));
   }
}
