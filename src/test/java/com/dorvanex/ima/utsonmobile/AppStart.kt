/*
 * Follows the app's chain of screens under Robolectric. It builds the launcher activity, then
 * keeps building whichever activity the current one starts, until one starts nothing. The last
 * screen's visible texts are then printed depth-first, and its drawn window is written as a PNG to
 * the path in uts.screenshot.
 */
package com.dorvanex.ima.utsonmobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.mainmenuitems.UTSOnMobile
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The program's start (README): the host launches the launcher activity and each activity the app
 * starts from it, then the screen's texts are printed and a screenshot is saved. Not part of the
 * test suite (run by start.sh).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        PhoneHost.setUp()
        var activity: Activity = Robolectric.buildActivity(UTSOnMobile::class.java).setup().get()
        while (true) {
            // Two seconds of main-looper time each round let work posted with a delay run before
            // the next started intent is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            val next = shadowOf(activity).nextStartedActivity ?: break
            // An intent without a component is printed and skipped; the loop keeps the same
            // activity and reads its next started intent.
            if (next.component == null) { println("== asks the system: $next"); continue }
            // The started intent is passed on, so the new activity sees its extras.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println(it) }
        // Width and height are raised to at least 1, since a bitmap of zero size cannot be
        // created.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File(System.getProperty("uts.screenshot", "target/screenshot.png"))
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops out with its whole subtree, and blank texts are left out.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
