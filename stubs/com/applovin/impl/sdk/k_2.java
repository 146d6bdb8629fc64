/* Stand-in for an ad SDK class: its static step only marks the object it is given as run. */
package com.applovin.impl.sdk;

public class k_2 {
   public boolean ran;

   public static void b(k_2 state) {
      state.ran = true;
   }
}
