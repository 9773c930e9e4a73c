/*
 * Calls the BMI calculator activity's calculate method each time the attached view is clicked.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.BmiCalculatorActivity

class BmiRecalculateClickListener(
    private val activity: BmiCalculatorActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.calculate()
    }
}
