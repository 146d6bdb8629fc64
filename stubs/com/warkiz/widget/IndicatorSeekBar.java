/* Stand-in for a seek bar library that Maven Central does not serve: a plain SeekBar that tells one listener of each change. */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
   public interface OnSeekChangeListener {
      void onSeeking(IndicatorSeekBar seekBar, int progress);
   }

   public IndicatorSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setOnSeekChangeListener(OnSeekChangeListener listener) {
      setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.onSeeking(IndicatorSeekBar.this, progress);
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         // The library's listener also has touch start and stop calls; this stub never passes
         // those on.
         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
         }
      });
   }
}
