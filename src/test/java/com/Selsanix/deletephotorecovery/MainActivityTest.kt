/*
 * Exercises MainActivity under Robolectric: the launch layout, the four buttons, the floating
 * button, the drawer items, the toolbar's options menu and back handling. No started screen runs;
 * each click's Intent is taken from the shadow's record of started activities, and its action,
 * data, component or extras are checked. JUnit makes a new instance for each test, so every test
 * gets its own freshly set-up activity and drawer.
 */
package com.Selsanix.deletephotorecovery

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.ads.AdView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The floating button, the update and rating drawer items and the rating dialog button must
     * all open this page, compared as the full data string.
     */
    private val store = "market://details?id=com.Selsanix.deletephotorecovery"
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val drawer: DrawerLayout = activity.findViewById(R.id.drawer_layout)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the drawer's slide finish: time passes, then the frame that Android would draw scrolls it. */
    private fun drawerOpenAfterSlide(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        idle()
        return drawer.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Takes the oldest unread started Intent off the record, so each call matches one start in
     * order. With none recorded, the null fails the non-null return type at once.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    private fun assertStorePage(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(store, intent.dataString)
    }

    @Test
    fun launchShowsLabelBannerAndDrawerToggle() {
        val toolbarLayout: CollapsingToolbarLayout = activity.findViewById(R.id.toolbar_layout)
        assertEquals(activity.getString(R.string.app_name), toolbarLayout.title)
        assertTrue(activity.findViewById<LinearLayout>(R.id.facebook_banner).getChildAt(0) is AdView)
        // A DrawerArrowDrawable as the navigation icon shows that the drawer toggle is attached to
        // the toolbar.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon is DrawerArrowDrawable)
    }

    @Test
    fun buttonsOpenTheirScreens() {
        mapOf(
            R.id.btn1 to MainButton1::class.java, R.id.btn2 to MainButton2::class.java,
            R.id.btn3 to MainButton3::class.java, R.id.btn4 to MainButton4::class.java
        ).forEach { (button, screen) ->
            activity.findViewById<View>(button).performClick()
            // Each click records one start, read right away, so the pairs are checked one by one
            // in map order.
            assertEquals(screen.name, nextStarted().component?.className)
        }
    }

    @Test
    fun fabOpensStorePage() {
        activity.findViewById<View>(R.id.fab).performClick()
        assertStorePage(nextStarted())
    }

    @Test
    fun drawerItemsStartTheirPagesAndCloseTheDrawer() {
        fun select(item: Int): Intent {
            // Opening without animation makes the drawer open at once, so the later check sees a
            // close caused by the item, not an open still sliding.
            drawer.openDrawer(GravityCompat.START, false)
            activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
            assertFalse(drawerOpenAfterSlide())
            return nextStarted()
        }
        assertStorePage(select(R.id.nav_check_update))
        assertStorePage(select(R.id.nav_rate_review))
        assertShareChooser(select(R.id.nav_share_apps))
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", select(R.id.nav_more_apps).dataString)
    }

    /**
     * The chooser wraps the actual send Intent under EXTRA_INTENT, and both layers are checked.
     * The shared text is the web store link, not the market one.
     */
    private fun assertShareChooser(chooser: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.Selsanix.deletephotorecovery",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun optionsMenuSharesAndOpensPrivacyAndUpReturns() {
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Both items go through the toolbar's menu, so each start is read before the next item
        // records its own.
        menu.performIdentifierAction(R.id.menu_share, 0)
        assertShareChooser(nextStarted())
        menu.performIdentifierAction(R.id.menu_privacy, 0)
        val privacyIntent = nextStarted()
        assertEquals(MainPrivacy::class.java.name, privacyIntent.component?.className)

        val privacy = Robolectric.buildActivity(MainPrivacy::class.java, privacyIntent).setup().get()
        assertTrue(privacy.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // Up is handled through the parent that the manifest names; Robolectric's activity service
        // doesn't carry out the task switch itself.
        assertTrue(shadowOf(privacy).clickMenuItem(android.R.id.home))
        // The parent comes from the manifest's declaration for MainPrivacy, which must name
        // MainActivity.
        assertEquals(MainActivity::class.java.name, NavUtils.getParentActivityIntent(privacy)?.component?.className)
    }

    @Test
    fun backClosesAnOpenDrawerFirst() {
        drawer.openDrawer(GravityCompat.START, false)
        // With the drawer open, back must only close it: no exit dialog appears and the activity
        // stays.
        activity.onBackPressed()
        assertFalse(drawerOpenAfterSlide())
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backDialogButtons() {
        // Each press asks back for a fresh dialog and clicks a button on the latest one. Idling
        // afterwards lets the work the click posted run before the checks.
        fun press(button: Int) {
            activity.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
        }
        // Order matters: negative and neutral leave the activity running so further presses work,
        // and positive comes last because it finishes the activity.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        press(DialogInterface.BUTTON_NEUTRAL)
        // Neutral both shows the thank-you toast and opens the store page.
        assertEquals("Thank You For Rating Us!", ShadowToast.getTextOfLatestToast())
        assertStorePage(nextStarted())
        assertFalse(activity.isFinishing)
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }
}
