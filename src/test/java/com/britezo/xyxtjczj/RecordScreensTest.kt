/*
 * Tests the blood-pressure, blood-sugar and heart-rate/oxygen entry screens. Each test starts a
 * screen with an Intent, reads or sets its pickers and clicks tvConfirm. It then waits for the
 * activity to finish and reads the saved row back through the matching DAO. Blood pressure is
 * tried in add mode (no "data" extra) and in edit mode, where a stored BloodRecordInfo is passed
 * as "data". AddOtherRecordActivity takes its kind from the integer "type" extra. Every check ends
 * in single(), so the table must hold exactly one row of that kind, and any other row fails the
 * test.
 */
package com.britezo.xyxtjczj

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.databinding.ActivityAddBloodRecordBinding
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddOtherRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddSugarRecordActivity
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RecordScreensTest : AppTest() {

    @Test
    fun bloodPressureIsAddedWithItsCategoryIcon() {
        val add = start(AddBloodRecordActivity::class.java, Intent(app, AddBloodRecordActivity::class.java))
        val binding = add.binding as ActivityAddBloodRecordBinding
        assertEquals(View.GONE, binding.llEditActions.visibility)
        assertEquals(100, binding.npSystolic.value)
        assertEquals(70, binding.npDiastolic.value)
        // For the default 100/70 reading the icon must be the drawable named
        // ic_blood_add_value_type_1. That id is looked up by name at run time and compared with
        // the resource the shown drawable was created from.
        assertEquals(app.resources.getIdentifier("ic_blood_add_value_type_1", "drawable", app.packageName),
            shadowOf(binding.ivValueType.drawable).createdFromResId)

        // Sets the activity's systolic and diastolic properties directly instead of scrolling the
        // pickers. The save must use these values, giving sbp 135 and dbp 88.
        add.systolic = 135
        add.diastolic = 88
        click(add, R.id.tvConfirm)
        // The test treats the screen finishing as the point at which the record has been written,
        // and only then queries the DAO.
        waitFor { add.isFinishing }
        val saved = db { it.bloodRecordDao().getAllRecords() }.single()
        assertEquals(135 to 88, saved.sbp to saved.dbp)
    }

    @Test
    fun editModeOpensTheStoredValuesAndUpdatesThatRecord() {
        val id = addBlood(142, 91, 1000L)
        val stored = db { it.bloodRecordDao().getAllRecords() }.single()
        // Passing the stored record as the "data" extra puts the screen in edit mode. It then
        // shows llEditActions and loads 142/91 into the pickers.
        val edit = start(AddBloodRecordActivity::class.java, Intent(app, AddBloodRecordActivity::class.java).putExtra("data", stored))
        val binding = edit.binding as ActivityAddBloodRecordBinding
        assertEquals(View.VISIBLE, binding.llEditActions.visibility)
        assertEquals(142, binding.npSystolic.value)
        assertEquals(91, binding.npDiastolic.value)

        edit.systolic = 128
        click(edit, R.id.tvConfirm)
        waitFor { edit.isFinishing }
        val updated: BloodRecordInfo = db { it.bloodRecordDao().getAllRecords() }.single()
        // Only sbp changed. The id and time 1000 must stay those of the original row, so the
        // confirm updates that row in place instead of inserting a second one, which single()
        // would also reject.
        assertEquals(listOf(id, 128L, 91L, 1000L), listOf(updated.id, updated.sbp.toLong(), updated.dbp.toLong(), updated.time))

        // A fresh add-mode screen checks that the back arrow finishes the activity straight away,
        // with no wait needed.
        val back = start(AddBloodRecordActivity::class.java, Intent(app, AddBloodRecordActivity::class.java))
        click(back, R.id.ivBack)
        assertTrue(back.isFinishing)
    }

    @Test
    fun sugarIsSavedInTenthsOfMmol() {
        val add = start(AddSugarRecordActivity::class.java, Intent(app, AddSugarRecordActivity::class.java))
        val picker = add.findViewById<NumberPicker>(R.id.npValue)
        // The picker counts tenths of mmol/L: the default 56 means 5.6, and choosing 72 (7.2
        // mmol/L) stores the integer 72 unchanged.
        assertEquals(56, picker.value)
        picker.value = 72
        click(add, R.id.tvConfirm)
        waitFor { add.isFinishing }
        assertEquals(72, db { it.sugarRecordDao().getAll() }.single().value)
    }

    @Test
    fun heartRateAndOxygenAreSavedUnderTheirTypes() {
        // By the expected titles, type 3 is heart rate and type 2 is blood oxygen. Confirming
        // without touching the picker saves each type's default value, 75 and 98.
        for ((type, title) in listOf(3 to "添加心率数据", 2 to "添加血氧数据")) {
            val add = start(AddOtherRecordActivity::class.java, Intent(app, AddOtherRecordActivity::class.java).putExtra("type", type))
            assertEquals(title, add.findViewById<TextView>(R.id.tvTitle).text)
            click(add, R.id.tvConfirm)
            waitFor { add.isFinishing }
        }
        assertEquals(75, db { it.otherRecordDao().getByType(3) }.single().value)
        assertEquals(98, db { it.otherRecordDao().getByType(2) }.single().value)
    }
}
