package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

class HealthMeasureTabClickListener(private val fragment: HealthMeasureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes 2, the same argument HealthMeasureTabClick2Listener passes.
        fragment.startMeasure(2)
    }
}
