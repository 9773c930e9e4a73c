/*
 * Switches the clinical trends fragment from the blood tab to the other tab, then refreshes tab
 * styles and the summary.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment

class ClinicalToggleOffListener(private val fragment: ClinicalTrendsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens if the blood tab is already deselected, so a repeat click does not
        // restyle or recompute anything.
        if (fragment.bloodTabSelected) {
            fragment.bloodTabSelected = false
            fragment.updateTabStyles()
            fragment.updateSummary()
        }
    }
}
