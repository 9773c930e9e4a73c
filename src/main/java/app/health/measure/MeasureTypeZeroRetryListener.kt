/*
 * On each click, calls startMeasure with type 0 on the given fragment, the same call
 * MeasureTypeZeroListener makes.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

/**
 * 以类型 0 重新开始测量的点击监听器
 */
class MeasureTypeZeroRetryListener(private val fragment: HealthMeasureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startMeasure(0)
    }
}
