package com.Selsanix.deletephotorecovery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start, not a test: launches the activity that the manifest names as launcher and
 * saves its screen to target/<activity>.png. With -Dtap=<view id name> it then taps that view,
 * opens the screen that the tap started, lets 7 s pass and saves that screen too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val main = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val tap = System.getProperty("tap") ?: return
        main.findViewById<android.view.View>(app.resources.getIdentifier(tap, "id", app.packageName)).performClick()
        open(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/${screen.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
        return activity
    }
}
