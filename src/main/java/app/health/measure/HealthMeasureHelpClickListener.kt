/*
 * Opens a help dialog through DialogPresenter when the health measure view is clicked.
 */
package app.health.measure

import android.view.View
import app.dialog.DialogPresenter
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

class HealthMeasureHelpClickListener(
    private val fragment: HealthMeasureFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws if the fragment is detached. The exception is caught and printed,
        // so the click then does nothing.
        try {
            val dialog = DialogPresenter(fragment.requireActivity())
            dialog.show(2131231374)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
