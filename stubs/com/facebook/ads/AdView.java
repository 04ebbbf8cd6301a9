// Stand-in for the Facebook Audience Network SDK, which cannot load on the JVM: no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner. It is empty until loadAd() answers, later on the main looper; then it shows a plain
 * placeholder of its size's height with the word "Ad" and reports onAdLoaded. destroy() drops the
 * listener and any answer still pending, and empties the banner.
 */
public class AdView extends TextView implements Ad {
    private final AdSize adSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            setHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.LTGRAY);
            setTextColor(Color.BLACK);
            setText("Ad");
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        setText(null);
    }
}
