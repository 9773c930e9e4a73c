/*
 * Tests the measure tab's HealthMeasureFragment. Each card shows its latest reading and tag, or a
 * placeholder. Each measure control opens TestActivity with its card's type. TestActivity sends
 * each type on to its manual entry screen and finishes, and help shows an image dialog.
 */
package com.britezo.xyxtjczj

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment
import com.britezo.xyxtjczj.ui.sugar.AddOtherRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddSugarRecordActivity
import com.britezo.xyxtjczj.ui.test.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MeasureTest : AppTest() {

    private fun measureTab(): HealthMeasureFragment {
        val main = start(MainActivity::class.java)
        main.binding.measureTab.performClick()
        idle()
        return main.healthMeasureFragment!!
    }

    @Test
    fun latestReadingsShowWithTheirTagsOrPlaceholders() {
        val empty = measureTab()
        waitFor { empty.tvBloodTag.text == "未检测" }
        assertEquals("--.- mmol/L", empty.tvSugarLatestValue.text.toString())
        assertEquals("-- bpm", empty.tvHeartLatestValue.text.toString())
        // Closes the first screen and clears the app singletons, so that measureTab below builds a
        // new screen that loads the readings added next.
        closeApp()

        val now = System.currentTimeMillis()
        // The 150/95 and 9.5 readings are five seconds older than the others, so each card must
        // pick its reading by time.
        addBlood(150, 95, now - 5000)
        addBlood(125, 82, now)
        addSugar(48, now)
        addSugar(95, now - 5000)
        addOther(3, 72, now)
        addOther(2, 97, now)
        val fragment = measureTab()
        // Only the oxygen card is waited on; the other checks take it that their cards are filled
        // by then.
        waitFor { fragment.tvOxLatestValue.text == "97 %" }
        assertEquals("125 / 82 mmHg", fragment.tvBloodLatestValue.text.toString())
        assertEquals("正常高值", fragment.tvBloodTag.text.toString())
        assertEquals("4.8 mmol/L", fragment.tvSugarLatestValue.text.toString())
        assertEquals("空腹正常", fragment.tvSugarTag.text.toString())
        assertEquals("72 bpm", fragment.tvHeartLatestValue.text.toString())
    }

    @Test
    fun measureButtonsOpenTheMeasureScreenWhichLeadsToManualEntry() {
        val view = measureTab().requireView()
        // Maps each control id to its expected card and type extra. By the card walk,
        // blood_manual_input_btn and blood_history_layout sit on the sugar card, type 1.
        val buttons = mapOf(
            R.id.blood_measure_btn to 0, R.id.blood_measure_retry_btn to 0, R.id.blood_manual_input_btn to 1,
            R.id.blood_history_layout to 1, R.id.heart_measure_btn to 3, R.id.heart_manual_input_btn to 3,
            R.id.blood_oxygen_history_layout to 2, R.id.blood_oxygen_measure_btn to 2
        )
        val cardTypes = mapOf("血压" to 0, "血糖" to 1, "血氧" to 2, "心率" to 3)
        // Walks up from control until it finds a ViewGroup whose first child is a TextView
        // carrying a card label, and returns that card's type. With no such ancestor it throws at
        // the top of the tree.
        fun cardOf(control: android.view.View): Int {
            var node = control
            while (true) {
                val label = ((node as? android.view.ViewGroup)?.getChildAt(0) as? TextView)?.text
                cardTypes[label?.toString()]?.let { return it }
                node = node.parent as android.view.View
            }
        }
        for ((id, type) in buttons) {
            val control = view.findViewById<android.view.View>(id)
            assertEquals(type, cardOf(control))
            control.performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(TestActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getIntExtra("type", -1))
        }
        val entry = listOf(AddBloodRecordActivity::class.java, AddSugarRecordActivity::class.java,
            AddOtherRecordActivity::class.java, AddOtherRecordActivity::class.java)
        for (type in 0..3) {
            val test = start(TestActivity::class.java, android.content.Intent(app, TestActivity::class.java).putExtra("type", type))
            assertEquals(listOf("血压测量", "血糖测量", "血氧测量", "心率测量")[type], test.findViewById<TextView>(R.id.tvTitle).text)
            click(test, R.id.tvConfirm)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(entry[type].name, intent.component!!.className)
            // Only oxygen and heart, which share one entry screen, pass the type on.
            if (type >= 2) assertEquals(type, intent.getIntExtra("type", -1))
            assertTrue(test.isFinishing)
        }
    }

    @Test
    fun helpShowsTheHelpImage() {
        measureTab().requireView().findViewById<android.view.View>(R.id.help_btn).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val image = dialog.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ImageView
        // The drawable is matched by a literal resource id, which holds only while the generated
        // ids stay the same.
        assertEquals(2131231374, shadowOf(image.drawable).createdFromResId)
        // Tapping the image closes the dialog.
        image.performClick()
        assertTrue(!dialog.isShowing)
    }
}
