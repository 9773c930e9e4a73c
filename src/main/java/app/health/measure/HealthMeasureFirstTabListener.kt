package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

class HealthMeasureFirstTabListener(private val fragment: HealthMeasureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes 1, unlike the other two measure listeners, which pass 2.
        fragment.startMeasure(1)
    }
}
