/*
 * Finishes the held EmergencyGuideActivity on click, closing that screen.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.EmergencyGuideActivity

class FinishActivityListener(private val activity: EmergencyGuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
