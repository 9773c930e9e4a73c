/*
 * On each click, calls startMeasure with type 3 on the given fragment, the same call
 * MeasureTypeThreeListener makes.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

/**
 * 以类型 3 重新开始测量的点击监听器
 */
class MeasureTypeThreeRetryListener(private val fragment: HealthMeasureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startMeasure(3)
    }
}
