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
import kotlinx.android.synthetic.main.main_button_a2.*

class MainButton2 : AppCompatActivity() {
    // This is nullable so the delayed show and onDestroy can guard against it. It is assigned in
    // onCreate.
    private var interstitialAd: InterstitialAd? = null
    // MainButton1 uses the same tag, so both screens' ad logs filter together.
    private val tag: String = "flash_facebook_ads"
    private lateinit var adView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_button_a2)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        adView = AdView(this, getString(R.string.facebook_banner_Doctor1), AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.facebook_banner)
        adContainer.addView(adView)
        adView.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {}
            override fun onAdLoaded(ad: Ad) {}
            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        })
        adView.loadAd()
        // The interstitial starts loading as soon as the screen opens. Showing is triggered from
        // onAdLoaded, not from here.
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_inertial_Doctor1))
        // Set Listeners for the Interstitial Ad
        interstitialAd!!.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial displayed callback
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
            // Each successful load schedules exactly one delayed show attempt.
            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                // Show the ad after a delay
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
        })
        interstitialAd!!.loadAd()
    }
    // This waits 1000 * 6 = 6000 ms (6 seconds) before trying to show. isAdLoaded and
    // isAdInvalidated are Kotlin property reads of the same getters MainButton1 calls directly.
    private fun showAdWithDelay() {
        Handler().postDelayed({
            // Check if interstitialAd has been loaded successfully
            if (interstitialAd == null || interstitialAd?.isAdLoaded == false) {
                return@postDelayed
            }
            // Check if ad is already expired or invalidated,
            // and do not show ad if that is the case.
            if (interstitialAd?.isAdInvalidated == true) {
                return@postDelayed
            }
            // Show the ad
            interstitialAd?.show()
        }, 1000 * 6)
    }
    // The interstitial is destroyed before the activity's own teardown in super.onDestroy.
    override fun onDestroy() {
        // Destroy the interstitialAd object
        interstitialAd?.destroy()
        adView.destroy()
        super.onDestroy()
    }
}
