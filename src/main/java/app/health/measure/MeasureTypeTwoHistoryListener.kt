/*
 * Click listener that, on every tap, asks the given HealthMeasureFragment to start a measurement
 * with argument 2.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

class MeasureTypeTwoHistoryListener(
    private val fragment: HealthMeasureFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes 2, the same argument MeasureTypeTwoListener passes.
        fragment.startMeasure(2)
    }
}
