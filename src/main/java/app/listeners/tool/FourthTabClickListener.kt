/*
 * Passes filter index 3 to the activity's setGiFilter on each click, ignoring the clicked view.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity

class FourthTabClickListener ( private val activity: FoodGiSearchActivity ) : View.OnClickListener {
    override fun onClick ( view: View ) {
        activity.setGiFilter ( 3 )
    }
}
