// Stand-in for the Facebook Audience Network SDK, which cannot load on the JVM: no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. loadAd() answers later on the main looper: the ad is loaded from then on and
 * reports onAdLoaded. destroy() invalidates it; a destroyed ad is neither loaded nor shown.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (invalidated) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /** Reports onInterstitialDisplayed and answers true when the ad is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        invalidated = true;
        loaded = false;
    }
}
