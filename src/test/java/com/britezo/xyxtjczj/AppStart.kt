package com.britezo.xyxtjczj

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.hhjz.adlib.R
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the launcher activity as Android would, taps through the
 * first-start guide pages, and saves a PNG screenshot of each screen reached; with
 * -Dactivity=<class name> it starts that activity instead. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent().setClassName(app, if (name.startsWith(".")) app.packageName + name else name)
        }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        var step = 0
        while (true) {
            idle()
            if (activity.isFinishing) {
                activity = startNext()
                continue
            }
            screenshot(activity, step++)
            val next = activity.findViewById<android.view.View>(R.id.tv_next) ?: break
            next.performClick()
        }
    }

    private fun screenshot(activity: Activity, step: Int) {
        Thread.sleep(300)
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$step-${activity.javaClass.simpleName}.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
