/*
 * Opens MedReminderActivity from the expert tools screen with an explicit intent. The intent is
 * built on the fragment's context, so requireContext needs the fragment attached.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertToolsFragment
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

class MedReminderToolListener(val fragment: ExpertToolsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        context.startActivity(
            Intent(context, MedReminderActivity::class.java)
        )
    }
}
