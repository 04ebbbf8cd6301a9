package com.Selsanix.deletephotorecovery

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Screen with a 50 dp banner and an interstitial that is shown by itself a few seconds after it
 * finishes loading.
 */
class MainButton4 : AppCompatActivity() {

    private val tag = "flash_facebook_ads"

    private var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_button_a4)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        adView = AdView(this, getString(R.string.facebook_banner_Doctor1), AdSize.BANNER_HEIGHT_50)

        // Find the Ad Container
        val adContainer = findViewById<LinearLayout>(R.id.facebook_banner)

        // Add the ad view to the activity layout
        adContainer.addView(adView)

        // Banner outcomes are ignored, so a banner that fails to load does not affect the rest of
        // the screen.
        val adListener: AdListener = object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
            }

            override fun onAdLoaded(ad: Ad) {
                // Ad loaded callback
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        }
        // The listener is attached before loadAd so the load result is reported to it.
        adView!!.setAdListener(adListener)

        // Request an ad
        adView!!.loadAd()

        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                // Showing is driven from this callback, so the interstitial appears without any
                // user action and never appears if loading fails.
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!")
            }
        }

        interstitialAd = InterstitialAd(this, getString(R.string.facebook_inertial_Doctor1))

        // Set the Ad Listener
        interstitialAd!!.setAdListener(interstitialAdListener)

        // Load the ad
        interstitialAd!!.loadAd()
    }
    /**
     * The checks run when the 6000 ms (6 s) delay ends, not when it is posted, because the ad can
     * stop being loaded or become invalidated during the wait.
     */
    private fun showAdWithDelay() {
        // Shows the interstitial 6 seconds after it has loaded
        Handler().postDelayed(
            { // Check if interstitialAd has been loaded successfully
                // No retry or reload happens here; a skipped ad is simply dropped.
                if (interstitialAd == null || !interstitialAd!!.isAdLoaded) {
                    return@postDelayed
                }
                // Check if ad is already expired or invalidated, and do not show ad if that is the case.
                if (interstitialAd!!.isAdInvalidated) {
                    return@postDelayed
                }
                // Show the ad
                interstitialAd!!.show()
            },
            6000
        )
    }

    override fun onDestroy() {
        // Releases the interstitial and the banner before the activity itself is torn down.
        interstitialAd?.destroy()
        adView?.destroy()
        super.onDestroy()
    }

}
