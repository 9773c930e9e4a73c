/*
 * Opens the health report dialog on click, using the data export fragment's context and its
 * current blood and sugar record lists.
 */
package app.health.measure

import android.view.View
import app.food.seed.HealthReportDialog
import com.britezo.xyxtjczj.ui.home.DataExportFragment

class DataExportClickListener(
    private val fragment: DataExportFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        HealthReportDialog.showReport(
            fragment.requireContext(),
            fragment.bloodRecords,
            fragment.sugarRecords,
        )
    }
}
