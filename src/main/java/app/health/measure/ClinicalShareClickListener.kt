/*
 * Opens the health report dialog on click, passing the clinical trends fragment's context and its
 * blood and sugar record lists.
 */
package app.health.measure

import android.view.View
import app.food.seed.HealthReportDialog
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment

class ClinicalShareClickListener(private val fragment: ClinicalTrendsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        HealthReportDialog.showReport(fragment.requireContext(), fragment.bloodRecords, fragment.sugarRecords)
    }
}
