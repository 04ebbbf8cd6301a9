/*
 * Drives the four button screens under Robolectric's paused main looper, where posted work runs
 * and uptime moves only when a test idles or passes time. Interstitial showings are counted from
 * log lines, so each screen's count adds to the ones before it. Banners are read as the first
 * child of the banner container.
 */
package com.Selsanix.deletephotorecovery

import android.os.Looper
import android.os.SystemClock
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    private val screens = listOf(MainButton1::class.java, MainButton2::class.java, MainButton3::class.java, MainButton4::class.java)

    private fun displayed() =
        ShadowLog.getLogsForTag("flash_facebook_ads").count { it.msg == "Interstitial ad displayed." }

    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Passes the gap up to an absolute uptime: with loadedAt at 1000 and the clock at 1200,
     * passUntil(loadedAt + 5999) passes 5799 ms.
     */
    private fun passUntil(uptime: Long) = pass(uptime - SystemClock.uptimeMillis())

    @Test
    fun eachScreenShowsItsBannerAndItsInterstitialSixSecondsAfterTheLoad() {
        screens.forEachIndexed { shown, screen ->
            val controller = Robolectric.buildActivity(screen).create()
            // The ads' loadAd answers were posted during create, and running them here fixes the
            // load moment that both timing checks measure from.
            shadowOf(Looper.getMainLooper()).idle() // the loads answer now
            val loadedAt = SystemClock.uptimeMillis()
            val activity: AppCompatActivity = controller.start().postCreate(null).resume().visible().get()
            assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
            assertTrue(activity.findViewById<LinearLayout>(R.id.facebook_banner).getChildAt(0) is AdView)
            // At 5999 ms the count must still equal the earlier screens' showings, and one more
            // millisecond must add exactly one.
            passUntil(loadedAt + 5999)
            assertEquals(shown, displayed())
            passUntil(loadedAt + 6000)
            assertEquals(shown + 1, displayed())
        }
    }

    @Test
    fun aScreenClosedBeforeTheDelayShowsNothing() {
        screens.forEach { screen ->
            val controller = Robolectric.buildActivity(screen).setup()
            pass(3000)
            controller.pause().stop().destroy()
            // Passes well beyond the 6 s mark, so a showing still pending after destroy would be
            // counted.
            pass(6000)
        }
        assertEquals(0, displayed())
    }

    @Test
    fun closingScreenThreeOrFourDestroysItsBanner() {
        listOf(MainButton3::class.java, MainButton4::class.java).forEach { screen ->
            val controller = Robolectric.buildActivity(screen).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val banner = controller.get().findViewById<LinearLayout>(R.id.facebook_banner).getChildAt(0) as AdView
            assertEquals("Ad", banner.text.toString())
            controller.pause().stop().destroy()
            // Destroy sets the banner's text to null, which a TextView reads back as empty.
            assertEquals("", banner.text.toString())
        }
    }
}
