/*
 * Builds a home screen with a collapsing toolbar, a banner ad, four buttons that open MainButton1
 * to MainButton4, and a floating button that opens the app's store listing. Drawer taps go to
 * onNavigationItemSelected, and the toolbar menu's share item reuses that method. The adView field
 * is the only state shared between methods: onCreate creates and loads it, and onDestroy releases
 * it. Back presses close an open drawer first and otherwise ask before finishing.
 */
package com.Selsanix.deletephotorecovery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_main.*
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only in onCreate and read in onDestroy; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)

        val toolBarLayout: CollapsingToolbarLayout = findViewById(R.id.toolbar_layout)
        toolBarLayout.title = title

        // The placement id comes from a string resource, and the banner height is fixed at 50. The
        // listener's callbacks are empty, so a load failure leaves the container blank with
        // nothing logged.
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

        // Each button starts its own activity, and this one stays on the back stack, so Back from
        // those screens returns here.
        btn1.setOnClickListener {
            val intent = Intent(this@MainActivity, MainButton1::class.java)
            startActivity(intent)
        }
        btn2.setOnClickListener {
            val intent = Intent(this@MainActivity, MainButton2::class.java)
            startActivity(intent)
        }
        btn3.setOnClickListener {
            val intent = Intent(this@MainActivity, MainButton3::class.java)
            startActivity(intent)
        }
        btn4.setOnClickListener {
            val intent = Intent(this@MainActivity, MainButton4::class.java)
            startActivity(intent)
        }
        fab.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Selsanix.deletephotorecovery"))
            startActivity(intent)
        }
        // The toggle links the drawer to the toolbar's navigation icon. Calling syncState after
        // registering it makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        )
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)

    }
    /**
     * The update and review items open the same store listing. The share item sends the store link
     * as plain text. An id with no match only closes the drawer. True marks the tapped item as
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_check_update -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Selsanix.deletephotorecovery"))
                startActivity(intent)
            }
            R.id.nav_rate_review -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Selsanix.deletephotorecovery"))
                startActivity(intent)
            }
            R.id.nav_share_apps -> {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "SampleStudio")
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.Selsanix.deletephotorecovery"
                    )
                }
                // createChooser shows the app picker on every share instead of using a saved
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share Via"))
            }
            R.id.nav_more_apps -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")
                )
                startActivity(intent)
            }
            R.id.nav_exit -> {
                // exitProcess ends the whole process with status 0, so this method never returns
                // and lifecycle callbacks such as onDestroy do not run.
                exitProcess(0)
            }
        }
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scrolling, menu)
        return true
    }
    /**
     * Ids not listed here go to the superclass, which returns its own result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share -> {
                // Shares the app's store link through the drawer's share item, which returns true.
                onNavigationItemSelected(nav_view.menu.findItem(R.id.nav_share_apps))
            }
            R.id.menu_privacy -> {
                val intent = Intent(this@MainActivity, MainPrivacy::class.java)
                startActivity(intent)
                true
            }
            R.id.menu_exit -> {
                exitProcess(0)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * A first Back press with the drawer open only closes the drawer. Otherwise the dialog
     * decides: "Yes" finishes the activity, "No" just dismisses the dialog, and "Rate Us" shows a
     * toast and opens the store listing while leaving this activity open.
     */
    override fun onBackPressed() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.apply {
                setIcon(R.mipmap.ic_launcher_round)
                setTitle("Do You Sure Want To Close?")
                setMessage("If You choice Our App, Please Rate Us On Play Store")
                setNeutralButton("Rate Us") { _, _ ->
                    Toast.makeText(
                        this@MainActivity,
                        "Thank You For Rating Us!",
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Selsanix.deletephotorecovery"))
                    startActivity(intent)
                }
                setNegativeButton("No") { _,_ ->
                }
                setPositiveButton("Yes") { _, _ ->
                    finish()
                }
                show()
            }
        }
    }
    override fun onDestroy() {
        // The banner is released before the superclass teardown, while the activity is still
        // valid.
        adView.destroy()
        super.onDestroy()
    }
}
