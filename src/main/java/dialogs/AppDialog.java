/*
 * Dialog subclass that only forwards context and theme; CompatDialog extends it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog {
   public AppDialog(Context context, int theme) {
      super(context, theme);
   }
}
