/*
 * Checks first launch and relaunch from the launcher intent. The splash guide pages through three
 * steps on tv_next, finishes, and leads to MainActivity showing ExpertDashboardFragment with the
 * dashboard tab selected. A second splash start finishes at once and starts MainActivity directly,
 * so the fact that the guide was completed must outlast the first activity.
 */
package com.britezo.xyxtjczj

import android.widget.TextView
import com.britezo.xyxtjczj.ui.HomeSplashActivity
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherShowsTheGuideOnceThenTheDashboard() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(HomeSplashActivity::class.java, launch)
        // Reads the button label before each of the three clicks. The label on the third step
        // differs from the first two, and that click ends the guide.
        val labels = (1..3).map {
            val next = splash.findViewById<TextView>(R.id.tv_next)
            next.text.toString().also { next.performClick() }
        }
        assertEquals(listOf("下一步", "下一步", "立即体验"), labels)
        assertTrue(splash.isFinishing)

        val main = startNext() as MainActivity
        assertTrue(main.currentFragment is ExpertDashboardFragment)
        assertTrue(main.currentFragment!!.isVisible)
        assertTrue(main.binding.dashboardTab.isSelected)

        val secondStart = start(HomeSplashActivity::class.java, launch)
        assertTrue(secondStart.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStartedClass())
    }
}
