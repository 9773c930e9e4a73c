/*
 * Closes the personal recommendation screen by finishing its activity whenever the attached view
 * is clicked.
 */
package app.listeners.mine

import android.view.View
import com.britezo.xyxtjczj.ui.mine.PersonalRecommendActivity

class PersonalRecommendCloseListener(
    private val activity: PersonalRecommendActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
