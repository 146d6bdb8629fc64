/*
 * Dialog type that DialogBuilder.create returns; it adds nothing to AppDialog.
 */
package compat;

import android.content.Context;

import dialogs.AppDialog;

public class CompatDialog extends AppDialog {
   public CompatDialog(Context context, int theme) {
      super(context, theme);
   }
}
