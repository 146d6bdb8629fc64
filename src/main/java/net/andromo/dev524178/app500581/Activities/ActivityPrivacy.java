/*
 * The same single-text screen as ActivityApps, showing the privacy policy text instead.
 */
package net.andromo.dev524178.app500581.Activities;

import net.andromo.dev524178.app500581.R;

public class ActivityPrivacy extends ActivityApps {
   @Override
   protected int textResource() {
      return R.string.privacy_policy_text;
   }
}
