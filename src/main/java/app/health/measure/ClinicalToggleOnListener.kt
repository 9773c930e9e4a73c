/*
 * Switches the clinical trends fragment to the blood tab, then refreshes tab styles and the
 * summary.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment

class ClinicalToggleOnListener(private val fragment: ClinicalTrendsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens if the blood tab is already selected, so a repeat click does not restyle
        // or recompute anything.
        if (!fragment.bloodTabSelected) {
            fragment.bloodTabSelected = true
            fragment.updateTabStyles()
            fragment.updateSummary()
        }
    }
}
