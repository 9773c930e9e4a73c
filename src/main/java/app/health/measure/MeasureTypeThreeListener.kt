/*
 * On each click, starts a measurement on the given fragment by calling startMeasure with type 3.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

/**
 * 以类型 3 开始测量的点击监听器
 */
class MeasureTypeThreeListener(private val fragment: HealthMeasureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startMeasure(3)
    }
}
