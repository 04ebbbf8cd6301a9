// Stand-in for the Facebook Audience Network SDK, which cannot load on the JVM: no ad service is reached.
package com.facebook.ads;

/** A banner's height in dp; the banner takes its container's width. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
