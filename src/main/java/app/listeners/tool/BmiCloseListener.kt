/*
 * Finishes the BMI calculator activity on click, which closes the screen.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.BmiCalculatorActivity

class BmiCloseListener(
    private val activity: BmiCalculatorActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
