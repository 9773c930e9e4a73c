/*
 * Click listener that empties the activity's etSearch field when the view is tapped.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity

class SearchClearClickListener(private val activity: FoodGiSearchActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.etSearch.setText("")
    }
}
