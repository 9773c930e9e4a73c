/*
 * Click listener that, on every tap, asks the given HealthMeasureFragment to start a measurement
 * with argument 1.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

class MeasureTypeOneHistoryListener(private val fragment: HealthMeasureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes 1, the same argument MeasureTypeOneListener passes.
        fragment.startMeasure(1)
    }
}
