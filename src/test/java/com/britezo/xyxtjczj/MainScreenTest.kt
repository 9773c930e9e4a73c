/*
 * Drives MainActivity and its dashboard fragment: tabs, the back key, feedback after a save, the
 * dashboard's readings, score, tags and recent list, blood pressure bands, and the shortcuts. The
 * dashboard reloads on loadData or by itself after an add screen saves. waitFor polls the shown
 * text because that load ends in background work. Sugar is stored in tenths, so 75 shows as 7.5.
 */
package com.britezo.xyxtjczj

import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import app.food.seed.RecordUtils
import androidx.recyclerview.widget.RecyclerView
import com.britezo.xyxtjczj.bean.EB_ClickEvent
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import com.britezo.xyxtjczj.ui.home.FoodGiFragment
import com.britezo.xyxtjczj.ui.sugar.AddOtherRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddSugarRecordActivity
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import java.security.Permission

class MainScreenTest : AppTest() {
    private val day = 24 * 3600_000L

    private fun main() = start(MainActivity::class.java)

    private fun MainActivity.dashboard() = expertDashboardFragment!!

    /**
     * Reads a TextView inside the dashboard fragment, so it needs that fragment created and its
     * view built.
     */
    private fun MainActivity.text(id: Int) = dashboard().requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun eachTabShowsItsOwnFragmentAndCreatesItOnce() {
        val main = main()
        main.tabViews.forEachIndexed { index, tab ->
            tab.performClick()
            idle()
            assertEquals(listOf(index), main.tabViews.indices.filter { main.tabViews[it].isSelected })
            assertTrue(main.currentFragment!!.isVisible)
            assertEquals(R.id.frameLayout, (main.currentFragment!!.requireView().parent as android.view.View).id)
        }
        val food = main.foodGiFragment
        main.binding.foodGiTab.performClick()
        idle()
        assertSame(food, main.currentFragment)
        assertFalse(main.dashboard().isVisible)
        // Going back to the food tab reuses its fragment, and the manager still holds six
        // fragments, so each one is made once and kept rather than removed.
        assertEquals(6, main.supportFragmentManager.fragments.size)
    }

    @Test
    fun backReturnsToTheDashboardThenAsksOnceThenFinishes() {
        val main = main()
        main.binding.profileTab.performClick()
        idle()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // From another tab, the first back is consumed and returns to the dashboard without
        // finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        idle()
        assertTrue(main.currentFragment is ExpertDashboardFragment)
        assertFalse(main.isFinishing)

        // On the dashboard, the next back only shows this toast; the one after it exits.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        val exits = mutableListOf<Int>()
        // Records each System.exit status and throws, so the exit inside onKeyDown cannot end the
        // test JVM. checkPermission allows everything else, including removing the manager in
        // finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit")
            }
        })
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(main.isFinishing)
        assertEquals(listOf(0), exits)
    }

    @Test
    fun aRecordSavedOnAnAddScreenReloadsTheDashboardAndGivesFeedback() {
        val main = main()
        // With no records the score is --; waiting for it means the first load is done before the
        // save below.
        waitFor { main.text(R.id.tvHealthScore) == "--" }
        main.dashboard().requireView().findViewById<android.view.View>(R.id.btnQuickAdd).performClick()
        // Blood is the selected metric at start, so quick add sent the blood entry intent, which
        // startNext replays.
        val add = startNext() as AddBloodRecordActivity
        add.systolic = 150
        add.diastolic = 95
        click(add, R.id.tvConfirm)
        waitFor { add.isFinishing }
        // Nothing calls loadData here: the save on the add screen alone makes the dashboard
        // reload.
        waitFor { main.text(R.id.tvCurrentMetricValue) == "150 / 95" }
        assertEquals(100, ShadowToneGenerator.getPlayedTones().last().duration().toMillis().toInt())
        assertEquals(100L, shadowOf(main.vibrator).milliseconds)

        // commit writes at once, so sound is off before the events are posted, and neither event
        // then plays a tone.
        main.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
            .putBoolean("soundEnabled", false).commit()
        val played = ShadowToneGenerator.getPlayedTones().size
        EventBus.getDefault().post(EB_ClickEvent(true, true))
        EventBus.getDefault().post(EB_ClickEvent(true, false))
        assertEquals(played, ShadowToneGenerator.getPlayedTones().size)
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun dashboardShowsTheLatestReadingsScoreAndRecentList() {
        val now = System.currentTimeMillis()
        addBlood(118, 76, now - 2 * day)
        addBlood(165, 95, now - day)
        addSugar(50, now - 3 * day)
        addSugar(75, now - 1000)
        // Fourteen readings in all: the latest blood is 165/95 from a day ago and the latest sugar
        // is 7.5 from a second ago.
        repeat(7) { addBlood(120, 80, now - (10 + it) * day) }
        repeat(3) { addSugar(60, now - (4 + it) * day) }
        val main = main()
        waitFor { main.text(R.id.tvHealthScore) == "60" }
        assertEquals("165 / 95", main.text(R.id.tvCurrentMetricValue))
        assertEquals("高血压状态", main.text(R.id.tvGradeTag))

        main.dashboard().btnTabSugar.performClick()
        assertEquals(2, main.dashboard().currentTab)
        assertEquals("7.5", main.text(R.id.tvCurrentMetricValue))
        assertEquals("高血糖状态", main.text(R.id.tvGradeTag))

        val list = main.dashboard().requireView().findViewById<RecyclerView>(R.id.rvRecentRecords)
        val adapter = list.adapter as com.britezo.xyxtjczj.adapter.RecentRecordAdapter
        // Eight of the fourteen readings are listed, newest first. The tall screen set by @Config
        // lets the RecyclerView lay out all eight rows, which childCount needs.
        assertEquals(8, adapter.records.size)
        assertEquals(8, list.childCount)
        assertEquals("7.5 mmol/L", adapter.records[0].value)
        assertEquals(adapter.records.sortedByDescending { it.timestamp }, adapter.records)
    }

    @Test
    fun healthScoreDeductsForTheLatestReadings() {
        val now = System.currentTimeMillis()
        addBlood(140, 85, now)
        addSugar(39, now)
        val main = main()
        // Asserted scores: 140/85 with 3.9 gives 85, 150/100 with 3.8 gives 60, and 119/79 with
        // 7.0 gives 95.
        waitFor { main.text(R.id.tvHealthScore) == "85" }

        addSugar(38, now + 1)
        addBlood(150, 100, now + 1)
        main.dashboard().loadData()
        waitFor { main.text(R.id.tvHealthScore) == "60" }

        // Type 3 is heart rate, shown on btnTabHeart; this is the only heart reading, so 72 gives
        // 心率正常.
        addOther(3, 72, now)
        addBlood(119, 79, now + 2)
        addSugar(70, now + 2)
        main.dashboard().loadData()
        waitFor { main.text(R.id.tvHealthScore) == "95" }
        main.dashboard().btnTabHeart.performClick()
        assertEquals("心率正常", main.text(R.id.tvGradeTag))
    }

    @Test
    fun metricCardTagsFollowTheirBands() {
        val main = main()
        val dashboard = main.dashboard()
        var time = 1L
        // Each reading gets a later time than the one before so it becomes the newest. The card is
        // then reloaded and waited on until it shows that value.
        fun tagOf(shown: String, add: (Long) -> Unit): String {
            add(time++)
            dashboard.loadData()
            waitFor { main.text(R.id.tvCurrentMetricValue) == shown }
            return main.text(R.id.tvGradeTag)
        }
        dashboard.btnTabSugar.performClick()
        assertEquals("待测量", main.text(R.id.tvGradeTag))
        // Sugar bands in tenths of mmol/L, checked at each edge: 3.8 is low, 3.9 to 6.0 normal,
        // 6.1 to 7.0 raised, and 7.1 and up high.
        val sugar = listOf(38 to "低血糖", 39 to "正常标准", 60 to "正常标准", 61 to "糖耐量偏高", 70 to "糖耐量偏高", 71 to "高血糖状态")
        for ((value, tag) in sugar) assertEquals(tag, tagOf("%.1f".format(value / 10.0)) { addSugar(value, it) })
        dashboard.btnTabOx.performClick()
        // Oxygen below 95 is low; heart rate is normal from 60 to 100 inclusive.
        for ((value, tag) in listOf(94 to "血氧偏低", 95 to "血氧充沛")) assertEquals(tag, tagOf("$value") { addOther(2, value, it) })
        dashboard.btnTabHeart.performClick()
        for ((value, tag) in listOf(59 to "心率异常", 60 to "心率正常", 100 to "心率正常", 101 to "心率异常")) {
            assertEquals(tag, tagOf("$value") { addOther(3, value, it) })
        }
    }

    @Test
    fun bloodPressureBandsTakeTheHigherOfTheTwoReadings() {
        // Band 0 wins when either reading is low, as 89/70 and 120/59 show. Otherwise the higher
        // band counts: 119/95 gets 3 from the diastolic and 150/85 gets 4 from the systolic.
        val bands = mapOf(
            (89 to 70) to 0, (120 to 59) to 0, (90 to 60) to 1, (119 to 80) to 1, (119 to 81) to 2, (125 to 70) to 2,
            (135 to 70) to 3, (119 to 95) to 3, (150 to 70) to 4, (119 to 105) to 4, (180 to 70) to 5, (119 to 111) to 5,
            (150 to 85) to 4
        )
        for ((reading, band) in bands) {
            assertEquals("$reading", band, RecordUtils.classifyBloodPressure(reading.first, reading.second))
        }
    }

    @Test
    fun shortcutsOpenTheScreenOfTheSelectedMetricAndTheCards() {
        val main = main()
        val dashboard = main.dashboard()
        val quickAdd = dashboard.requireView().findViewById<android.view.View>(R.id.btnQuickAdd)
        val expected = listOf(
            AddBloodRecordActivity::class.java to null, AddSugarRecordActivity::class.java to null,
            AddOtherRecordActivity::class.java to 3, AddOtherRecordActivity::class.java to 2
        )
        listOf(dashboard.btnTabBlood, dashboard.btnTabSugar, dashboard.btnTabHeart, dashboard.btnTabOx)
            .forEachIndexed { i, tab ->
                tab.performClick()
                quickAdd.performClick()
                // nextStartedActivity takes the intent off Robolectric's queue, so each pass sees
                // only the one its click sent.
                val intent = shadowOf(app).nextStartedActivity
                assertEquals(expected[i].first.name, intent.component!!.className)
                // Heart and oxygen open the same entry screen, told apart by types 3 and 2; blood
                // and sugar carry no type that is checked.
                expected[i].second?.let { assertEquals(it, intent.getIntExtra("type", -1)) }
            }

        dashboard.requireView().findViewById<android.view.View>(R.id.cardMedReminder).performClick()
        assertEquals(MedReminderActivity::class.java.name, nextStartedClass())
        dashboard.requireView().findViewById<android.view.View>(R.id.cardCvdRisk).performClick()
        assertEquals(CvdRiskAssessmentActivity::class.java.name, nextStartedClass())
        // The blood stat card switches the main screen to the food GI tab instead of starting an
        // activity; idle lets that fragment change run.
        dashboard.requireView().findViewById<android.view.View>(R.id.cardBloodStat).performClick()
        idle()
        assertTrue(main.currentFragment is FoodGiFragment)
    }
}
