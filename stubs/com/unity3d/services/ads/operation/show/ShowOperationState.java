/* Stand-in for an ad SDK class: its static step only marks the object it is given as run. */
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
   public boolean ran;

   public static void a(ShowOperationState state) {
      state.ran = true;
   }
}
