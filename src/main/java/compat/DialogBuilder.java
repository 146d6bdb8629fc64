/*
 * setView stores the content view in params, and create makes a CompatDialog from the saved
 * context and theme, then applies params.
 */
package compat;

import android.content.Context;
import android.view.View;

/** Builds a CompatDialog with the given theme, view and cancelable flag. */
public final class DialogBuilder {
   public static final class Params {
      /**
       * Dialogs stay cancelable unless a caller changes params.cancelable directly.
       */
      public boolean cancelable = true;
      public View view;
   }

   public final Params params = new Params();
   public final Context context;
   public final int theme;

   public DialogBuilder(Context context, int theme) {
      this.context = context;
      this.theme = theme;
   }

   public DialogBuilder setView(View view) {
      params.view = view;
      return this;
   }

   public CompatDialog create() {
      CompatDialog dialog = new CompatDialog(context, theme);
      // setView must be called before create, or a null view is passed here.
      dialog.setContentView(params.view);
      dialog.setCancelable(params.cancelable);
      return dialog;
   }
}
