/* Stand-in for the ad SDK's ad object: b() only builds a plain value from its arguments. */
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class AppLovinAdImpl {
   public final String zone;
   public final String source;
   public final tl sdk;

   public AppLovinAdImpl(String zone, String source, tl sdk) {
      this.zone = zone;
      this.source = source;
      this.sdk = sdk;
   }

   public static AppLovinAdImpl b(String zone, String source, tl sdk) {
      return new AppLovinAdImpl(zone, source, sdk);
   }
}
