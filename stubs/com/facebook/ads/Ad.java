// Stand-in for the Facebook Audience Network SDK, which cannot load on the JVM: no ad service is reached.
package com.facebook.ads;

/** An ad unit: a banner or an interstitial. */
public interface Ad {
}
