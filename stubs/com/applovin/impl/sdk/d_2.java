/* Stand-in for an ad SDK class: its static step only marks the object it is given as run. */
package com.applovin.impl.sdk;

public class d_2 {
   public boolean ran;

   public static void a(d_2 state) {
      state.ran = true;
   }
}
